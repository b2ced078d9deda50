/* Stand-in for CameraX's internal readable config (androidx.camera.core.impl, decompiled under an obfuscated name; not on Maven Central). */
package androidx.camera.core.impl;

public interface e_2 {
}
