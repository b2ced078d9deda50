package model

/**
 * The signed-in user's name and avatar address as the my page shows them.
 */
data class UserInfoModel(
    var nickname: String = "",
    var avatar: String = ""
)
