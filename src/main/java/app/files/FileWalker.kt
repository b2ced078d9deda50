@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.files

import java.io.File
import kotlin.io.FileTreeWalk
import kotlin.io.FileWalkDirection

/**
 * Creates a [FileTreeWalk] that starts at this file and visits it in the given [direction].
 */
public fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): FileTreeWalk {
    // FileTreeWalk's constructor is internal to the Kotlin standard library; the file-level
    // suppression is what lets this call compile.
    return FileTreeWalk(this, direction)
}

/**
 * Walks this file tree, visiting each directory after its children.
 */
public fun File.walkBottomUp(): FileTreeWalk {
    return walk(FileWalkDirection.BOTTOM_UP)
}

/**
 * Walks this file tree, visiting each directory before its children.
 */
public fun File.walkTopDown(): FileTreeWalk {
    return walk(FileWalkDirection.TOP_DOWN)
}
