package login

/** The sign-in service's one-key (this phone's number) login offer: whether it can be used and the masked number. */
class OneKeyLoginResult {
    var enable: Boolean = false
    var encryptPhoneNum: String = ""
}
