/* Stand-in for the TurboNet SDK's DNS configuration (com.baidu.turbonet.net), which no registry serves. */
package com.baidu.turbonet.net;

public class i_2 {
}
