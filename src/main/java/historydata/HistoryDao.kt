package historydata

import app.search4.SearchHistoryModel
import com.baidu.newapp.search.repository.history.SearchHistoryDB
import com.baidu.searchbox.account.BoxAccountManager
import ui.ServiceLocator

/**
 * The search history of the signed-in account (signed out: the empty account key), newest first, kept in
 * [database].
 */
class HistoryDao(database: SearchHistoryDB) {
    private val dao = database.getHistoryDao()

    private fun uk(): String =
        ServiceLocator.get<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE).boxAccount?.uk ?: ""

    /** Records a searched word: a known word moves to the front, a new one is added. */
    suspend fun saveSearchHistory(tag: String): List<SearchHistoryModel> =
        queryHistory(SearchHistoryModel(uk(), System.currentTimeMillis(), tag))

    suspend fun queryHistory(item: SearchHistoryModel): List<SearchHistoryModel> =
        dao.insertHistory(item) as List<SearchHistoryModel>

    suspend fun deleteSearchHistory(tag: String) {
        dao.deleteHistory(uk(), tag)
    }

    suspend fun deleteAllSearchHistory() {
        dao.deleteAllHistory(uk())
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllSearchHistory(): List<String> =
        (dao.findAllHistory(uk()) as List<SearchHistoryModel>).map { it.content }
}
