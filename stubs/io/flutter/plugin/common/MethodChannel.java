/*
 * Stand-in for the Flutter engine (io.flutter, not served here): method calls over a named
 * channel. A call travels as the list [method, arguments]; the answer as [result] on success,
 * [code, message, details] on error, and no answer when the method is not implemented.
 */
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MethodChannel {
    private final BasicMessageChannel<Object> channel;

    public MethodChannel(BinaryMessenger messenger, String name) {
        channel = new BasicMessageChannel<>(messenger, name, StandardMessageCodec.INSTANCE);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        channel.send(Arrays.asList(method, arguments), callback == null ? null : reply -> {
            if (!(reply instanceof List)) {
                callback.notImplemented();
                return;
            }
            List<?> answer = (List<?>) reply;
            if (answer.size() == 1) {
                callback.success(answer.get(0));
            } else {
                callback.error((String) answer.get(0), (String) answer.get(1), answer.get(2));
            }
        });
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        if (handler == null) {
            channel.setMessageHandler(null);
            return;
        }
        channel.setMessageHandler((message, reply) -> {
            List<?> call = (List<?>) message;
            handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), new Result() {
                @Override
                public void success(Object result) {
                    reply.reply(Collections.singletonList(result));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.reply(Arrays.asList(errorCode, errorMessage, errorDetails));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            });
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
