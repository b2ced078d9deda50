package tc0

import java.io.Serializable

/**
 * What a character card shows: poster, name, author, tags, counts and the review status
 * (1 normal, -1 deleted, 2 and 4 offline, 3 and 5 under check).
 */
class CharacterInfo : Serializable {
    var poster: String? = null
    var name: String? = null
    var author: String = ""
    var brief: String? = null
    var genderIcon: Int = 0
    var tags: ArrayList<String> = arrayListOf()
    var tagType: Int = 0
    var status: Int = 1
    var theaterCount: String = ""
    var chatNum: String? = null
    var privateTagHidden: Boolean = true
}
