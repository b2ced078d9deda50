/* Stand-in for the face-liveness SDK's detection states, which no registry serves (the face check is a sign-in device SDK and is not rebuilt; no state is named by the app). */
package com.baidu.pass.face.platform;

public enum FaceStatusNewEnum {
}
