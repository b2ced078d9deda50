/*
 * Loads a character card from key-value storage, reading a serialized character and a JSON array
 * of settings from two lazily obtained stores. loadCharacterInfo parses the character, then passes
 * loadSettingsList's result to fillSettings, which uses findSettingById for the saved lookup. Both
 * keys are built as KeyPrefix.get() plus a fixed suffix on every read, so the prefix in force at
 * call time decides which entries are read.
 */
package app.character;

import app.json.JsonItem;
import app.json.JsonParser;
import app.json.JsonReader;

import app.kv.KvStore;

import app.keys.KeyPrefix;

import app.webconfig.Card;
import app.webconfig.Character;
import app.webconfig.Character.Personality;
import app.webconfig.Setting;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 角色数据读取.
 * 从键值存储中按键前缀加载角色信息与 Setting 列表。
 */
public final class CharacterStore {
    // 完整的键由 KeyPrefix 的前缀加上以下后缀组成
    private static final String INFO_KEY = "_CHARACTER_INFO_KV_KEY_DATA";
    private static final String SETTINGS_KEY = "_CHARACTER_SETTINGS_KV_KEY_DATA";

    /**
     * Each lazy computes its store once, on the first getValue call made through the getters
     * below.
     */
    public static kotlin.Lazy infoStoreLazy =
            kotlin.LazyKt.lazy(CharacterInfoKeyLambda.INSTANCE);
    public static kotlin.Lazy settingsStoreLazy =
            kotlin.LazyKt.lazy(CharacterSettingsKeyLambda.INSTANCE);

    public static KvStore getInfoStore() {
        return (KvStore) infoStoreLazy.getValue();
    }

    public static KvStore getSettingsStore() {
        return (KvStore) settingsStoreLazy.getValue();
    }

    public static Card loadCharacterInfo() {
        KvStore store = getInfoStore();
        String serialized = KvStore.getString(store, KeyPrefix.get() + INFO_KEY, null, 2, null);

        // Null and empty strings both count as nothing saved and return null before any parsing.
        if ((serialized != null ? serialized.length() : 0) == 0) return null;

        Character character = null;
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            // The Character instance is itself the reader: readJson fills it in place, and that
            // same object becomes the result.
            JsonReader jsonReader = new Character();
            jsonReader.readJson(serialized);
            character = (Character) kotlin.Result.constructor_impl(jsonReader);
        } catch (Throwable th) {
            kotlin.Result.Companion companion2 = kotlin.Result.Companion;
            // The failure value is built but not assigned, so character stays null whenever
            // parsing throws and the checks below return null.
            kotlin.Result.constructor_impl(kotlin.ResultKt.createFailure(th));
        }

        if (kotlin.Result.isFailure_impl(character)) character = null;
        if (character == null) return null;

        Card card = new Card();
        card.character = character;
        // The settings list is null when no settings entry is stored, and findSettingById accepts
        // a null list.
        fillSettings(card, loadSettingsList());

        return card;
    }

    /**
     * 为角色选定 Setting：先按角色 id 查找已保存的，
     * 否则取标记为默认的性格，再否则取第一个性格。
     */
    public static void fillSettings(Card card, List<Setting> settings) {
        if (card.character != null && card.character.characterId != null) {
            card.setting = findSettingById(settings, card.character.characterId.intValue());
        }
        if (card.setting == null && card.character != null) {
            Iterable personalities = card.character.personalities;
            // The loop does not stop at a match, so with personalities A and B both marked default
            // the setting takes B's id.
            if (personalities != null) for (Object obj : (Iterable<?>) personalities) {
                Personality personality = (Personality) obj;
                if (personality.isDefault) {
                    Setting setting = new Setting();
                    setting.characterId = card.character != null ? card.character.characterId : null;
                    setting.personalityId = personality.personalityId;
                    setting.isOffice = card.character != null ? card.character.isOffice : false;
                    card.setting = setting;
                }
            }
        }
        // Also reached when character is null, which yields a setting with a null characterId, a
        // null personalityId and isOffice false.
        if (card.setting == null) {
            Setting setting2 = new Setting();
            setting2.characterId = card.character != null ? card.character.characterId : null;
            // An empty personalities list makes getOrNull return null, so personalityId stays
            // null.
            setting2.personalityId = (card.character != null && card.character.personalities != null)
                    ? CollectionsKt.getOrNull(card.character.personalities, 0) != null
                        ? ((Personality) CollectionsKt.getOrNull(card.character.personalities, 0)).personalityId : null
                    : null;
            setting2.isOffice = card.character != null ? card.character.isOffice : false;
            card.setting = setting2;
        }
    }

    public static List<Setting> loadSettingsList() {
        KvStore store = getSettingsStore();
        String serialized = KvStore.getString(store, KeyPrefix.get() + SETTINGS_KEY, null, 2, null);
        // A missing entry gives null, while a stored value that parseArray turns into null or no
        // items gives an empty list.
        if (serialized == null) return null;

        ArrayList<Setting> settings = new ArrayList<>();
        Iterable items = JsonParser.parseArray(serialized);
        if (items != null) for (Object obj : (Iterable<?>) items) {
            Setting setting = new Setting();
            // Each array element must be a JsonItem, and fromJson fills the new Setting from it.
            setting.fromJson((JsonItem) obj);
            settings.add(setting);
        }

        return settings;
    }

    public static Setting findSettingById(List<Setting> settings, int characterId) {
        // Returns the first match in list order, so among duplicates for one id the earliest wins;
        // a null list or no match gives null.
        if (settings != null) for (Setting setting : settings) {
            if (setting.characterId != null && setting.characterId.intValue() == characterId)
                return setting;
        }
        return null;
    }
}
