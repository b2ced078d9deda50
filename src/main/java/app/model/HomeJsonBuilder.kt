package app.model

import app.json.JsonObjectBuilder

/** 把 [UserHomeData] 的各字段写入 JSON 构建器。 */
class HomeJsonBuilder(private val home: UserHomeData) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.put("user", home.userInfo)
        builder.put("subjectiveLogin", home.subjectiveLogin)
        builder.put("createCharacterScheme", home.createCharacterScheme)
        builder.put("createTheaterScheme", home.createTheaterScheme)
        builder.put("isAuthor", if (home.isAuthor) "1" else "0")
        builder.put("characters", home.characters)
        builder.put("theaters", home.theaters)
        builder.put("mail", home.mail)
    }
}
