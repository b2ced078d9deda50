package text.transform

import app.text.filter.TextProcessor

/**
 * process returns null for every input, empty included.
 */
class TextTransformer : TextProcessor {
    // Leaves the input untransformed and yields no result.
    override fun process(input: String): String? {
        return null
    }
}
