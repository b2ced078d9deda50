package app.files

import java.io.File
import kotlin.io.FileSystemException

/**
 * A [FileSystemException] that names only the [file] involved, with no other file and no reason.
 */
public class FileAccessException(file: File) : FileSystemException(file)
