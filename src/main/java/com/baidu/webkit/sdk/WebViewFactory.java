/* Stand-in for the web engine SDK's WebView factory, which no registry serves: no engine provider is loaded, pages run in the system WebView. */
package com.baidu.webkit.sdk;

public final class WebViewFactory {

    private WebViewFactory() {
    }

    /** Whether an engine provider is loaded; the system WebView needs none. */
    public static boolean hasProvider() {
        return false;
    }

    /** The loaded engine's version name, or null when no engine is loaded. */
    public static String getZeusVersionName() {
        return null;
    }

    /** Keeps the pages' permission requests while PermissionActivity asks the user. */
    public static final class Provider {
        private final java.util.Map<String, PermissionRequest> requests = new java.util.concurrent.ConcurrentHashMap<>();
        private final java.util.concurrent.atomic.AtomicInteger nextId = new java.util.concurrent.atomic.AtomicInteger();

        /** Holds request and returns the id PermissionActivity finds it by. */
        public String addPermissionRequest(PermissionRequest request) {
            String id = String.valueOf(nextId.incrementAndGet());
            requests.put(id, request);
            return id;
        }

        /** The request under id, which is then no longer held; null when unknown. */
        public PermissionRequest getPermissionRequest(String id) {
            return id == null ? null : requests.remove(id);
        }
    }

    private static final Provider PROVIDER = new Provider();

    public static Provider getProvider() {
        return PROVIDER;
    }

    /** The Android permission a page resource (camera, microphone) needs, or null. */
    public static String permissionFor(String resource) {
        if (android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
            return android.Manifest.permission.CAMERA;
        }
        if (android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
            return android.Manifest.permission.RECORD_AUDIO;
        }
        return null;
    }

    /** The engine's word segmenter (LAC); null, since no engine is loaded. */
    public static ILACInterface getLACInterface() {
        return null;
    }
}
