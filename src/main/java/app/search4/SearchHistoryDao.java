/*
 * Coroutine-style data access for search history entries keyed by a user key. Every method takes a
 * Continuation and returns an Object, which under the Kotlin suspend convention is either the
 * result or a suspension marker.
 */
package app.search4;

import kotlin.coroutines.Continuation;

/**
 * 검색 이력 DAO
 */
public interface SearchHistoryDao {
    Object replaceHistory(String userKey, String keyword, Continuation continuation);

    Object insertHistory(SearchHistoryModel history, Continuation continuation);

    Object clearHistory(String userKey, Continuation continuation);

    Object deleteAllHistory(String userKey, Continuation continuation);

    Object deleteHistory(String userKey, String keyword, Continuation continuation);

    Object insertHistoryItem(SearchHistoryModel history, Continuation continuation);

    /**
     * The implementation hands the time to its update callable together with the user key and
     * keyword.
     */
    Object saveHistory(String userKey, String keyword, long time, Continuation continuation);

    /**
     * The implementation returns at most one row matching both the user key and the keyword.
     */
    Object findHistory(String userKey, String keyword, Continuation continuation);

    Object findAllHistory(String userKey, Continuation continuation);

    Object countHistory(String userKey, Continuation continuation);
}
