package app.label

/**
 * Returns a new label of the same kind with the text kept; the receiver is unchanged.
 */
fun Label.withColor(color: Int) = if (flagged) FlaggedLabel(color,text) else PlainLabel(color,text)

/**
 * Mutates the receiver and returns it for chaining.
 */
fun Label.setText(textValue:String?) = apply { text=textValue }

/**
 * Text is not carried over and the low byte becomes 0, e.g. 0x123456 becomes 0x123400.
 */
fun Label.toFlagged() = FlaggedLabel(color).withType(0)

fun Label.toPlain() = PlainLabel(color, text)

/**
 * Order matters: the type byte is set to 1 and the text filled before copying into a PlainLabel.
 */
fun Label.toPlainLabel(textValue: String? = null) = withType(1).ensureText(textValue).toPlain()

// Replaces the lowest byte of the code with the given type.
fun Label.withType(type: Int) = withColor((type and 255) or (color and 16776960))

fun Label.formatColor(): String =
    runCatching {
        // For example 0x12AB34 gives "12_AB_34"; on a formatting failure the decimal value is
        // returned.
        val hexCode =  String.format("%06X", color)
        "${hexCode.substring(0, 2)}_${hexCode.subSequence(2, 4)}_${hexCode.subSequence(4, 6)}"
    }.getOrElse { color.toString() }

fun Label.ensureText(textValue: String?)=apply{if(text==null||text+" "+textValue==null)setText(textValue)}

val Label.errCode: String get() = formatColor()

// The same steps in call form, as the share processors write them.
@JvmName("ensureTextOf")
fun ensureText(label: Label, textValue: String?) = label.ensureText(textValue)

@JvmName("withTypeOf")
fun withType(label: Label, type: Int) = label.withType(type)

@JvmName("toFlaggedOf")
fun toFlagged(label: Label) = label.toFlagged()

/** A failed step: a plain label of type 1 that keeps the code's upper bytes. */
fun toFailure(label: Label) = label.toPlainLabel()
