package app.display;

public final class DebugUtils {

    /**
     * Build the log message with file name , line number and method name.
     *
     * @param msg for example: "JSON"
     * @return for example: "JSON: [HttpRequest.java | 90 | sendPostJSONRequest()]"
     */
    public static String buildLocationMessage(String msg) {
        // Index 1 is the frame that called this method, so the location reported is the call site,
        // not this helper.
        StackTraceElement ste = new Exception().getStackTrace()[1];
        StringBuilder sb = new StringBuilder();
        if (msg != null && msg.length() > 0) {
            sb.append(msg).append(": ");
        }
        sb.append("[").append(ste.getFileName()).append(" | ").append(ste.getLineNumber())
                .append(" | ").append(ste.getMethodName()).append("()").append("]");
        return sb.toString();
    }

}
