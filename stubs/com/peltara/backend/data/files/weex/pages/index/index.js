// Weex bundle of the update (a placeholder page: the Weex engine is a stand-in).
define('@weex-component/index', function (require, exports, module) {
  module.exports = { data: function () { return { title: 'Peltara' } } }
});
bootstrap('@weex-component/index');
