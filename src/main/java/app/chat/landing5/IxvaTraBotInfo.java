/*
 * Holds a bot id and a restart flag, with equality, hashing and text form all based on both
 * fields. The fields are public and mutable, so changing one after the object is stored as a hash
 * key changes its hash.
 */
package app.chat.landing5;

public final class IxvaTraBotInfo {

    public static final IxvaTraBotInfoCompanion Companion = new IxvaTraBotInfoCompanion(null);

    public int botId;
    public boolean restartEnabled;

    public IxvaTraBotInfo(int botId, boolean restartEnabled) {
        this.botId = botId;
        this.restartEnabled = restartEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IxvaTraBotInfo)) {
            return false;
        }
        IxvaTraBotInfo other = (IxvaTraBotInfo) o;
        if (botId != other.botId) {
            return false;
        }
        return restartEnabled == other.restartEnabled;
    }

    @Override
    public int hashCode() {
        // Example: botId 2 with restartEnabled true gives 2 * 31 + 1 = 63.
        return Integer.hashCode(botId) * 31 + (restartEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "IxvaTraBotInfo(botId=" + botId + ", restartEnabled=" + restartEnabled + ")";
    }
}
