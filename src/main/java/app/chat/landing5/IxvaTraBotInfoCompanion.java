package app.chat.landing5;

/**
 * Companion of IxvaTraBotInfo: parses the bot info that the chat page sends.
 */
public final class IxvaTraBotInfoCompanion {
    private final BotConfigParser parser = new BotConfigParser();

    public IxvaTraBotInfoCompanion(Object marker) {
    }

    /**
     * Null when the message is not valid JSON.
     */
    public IxvaTraBotInfo parse(String msg) {
        return parser.parse(msg);
    }
}
