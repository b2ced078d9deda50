package menu

/**
 * Has no fields; passed through to MenuProcessor.process as an opaque argument.
 */
class MenuFuncParam {

    companion object MenuDefaults {
    }
}
