/* Stand-in for the web engine SDK's PermissionRequest, which no registry serves: a page's request for the camera or microphone, over the platform's. */
package com.baidu.webkit.sdk;

public class PermissionRequest {
    private final android.webkit.PermissionRequest request;

    public PermissionRequest(android.webkit.PermissionRequest request) {
        this.request = request;
    }

    public String[] getResources() {
        return request.getResources();
    }

    /** Grants the page the given Android permissions' resources. */
    public void grant(String[] permissions) {
        java.util.List<String> resources = new java.util.ArrayList<>();
        for (String resource : request.getResources()) {
            String needed = WebViewFactory.permissionFor(resource);
            for (String granted : permissions) {
                if (granted.equals(needed)) {
                    resources.add(resource);
                }
            }
        }
        request.grant(resources.toArray(new String[0]));
    }

    public void deny() {
        request.deny();
    }
}
