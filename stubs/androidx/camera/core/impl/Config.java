/* Stand-in for CameraX's internal config (androidx.camera.core.impl.Config, decompiled under an obfuscated name; not on Maven Central): an option is an id with its value class. */
package androidx.camera.core.impl;

public interface Config {

    final class a_2<T> {
        private final String id;
        private final Class<?> valueClass;

        private a_2(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> a_2<T> a(String id, Class<?> valueClass) {
            return new a_2<>(id, valueClass);
        }

        public String getId() {
            return id;
        }

        public Class<?> getValueClass() {
            return valueClass;
        }
    }
}
