package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's MethodChannel (io.flutter.plugin.common): a named channel on
 * a messenger whose handler answers method calls.
 */
public class MethodChannel {

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    /**
     * No codec here: calls reach the handler as objects, where Flutter's channel decodes them with
     * the standard method codec.
     */
    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }
}
