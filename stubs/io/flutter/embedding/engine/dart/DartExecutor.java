package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for the Flutter embedding's DartExecutor (io.flutter.embedding.engine.dart): the
 * engine's messenger towards the Dart side. With no Dart VM it runs nothing; it is the messenger
 * the engine's plugins register their channels on.
 */
public class DartExecutor extends BinaryMessenger {
}
