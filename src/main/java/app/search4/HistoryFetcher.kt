package app.search4

object HistoryFetcher {

    @JvmStatic
    suspend fun syncHistory(dao: SearchHistoryDao, keyword: SearchHistoryModel): List<SearchHistoryModel> {
        val uk = keyword.uk
        val content = keyword.content
        val existing = dao.findHistory(uk, content)
        // A repeated keyword only has its timestamp refreshed.
        if (existing != null) {
            dao.saveHistory(uk, content, System.currentTimeMillis())
        } else {
            val currentCount = dao.countHistory(uk) as Int
            // At 30 or more rows, the user's oldest row is removed to keep the cap.
            if (currentCount >= 30) {
                dao.clearHistory(uk)
            }
            dao.insertHistoryItem(keyword)
        }
        @Suppress("UNCHECKED_CAST")
        return dao.findAllHistory(uk) as List<SearchHistoryModel>
    }

    @JvmStatic
    suspend fun fetchCharacters(dao: SearchHistoryDao, uk: String, content: String): List<SearchHistoryModel> {
        dao.deleteHistory(uk, content)
        @Suppress("UNCHECKED_CAST")
        return dao.findAllHistory(uk) as List<SearchHistoryModel>
    }
}
