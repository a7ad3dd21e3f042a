// Cocos game script of the colour hunt (a placeholder: the cocos2d-x engine is a stand-in).
cc.game.onStart = function () { cc.log('colour_hunt 1.0.2'); };
cc.game.run();
