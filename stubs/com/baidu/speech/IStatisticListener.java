/* Stand-in for the speech SDK's IStatisticListener callback type, which no registry serves (the stand-in never calls it). */
package com.baidu.speech;

public interface IStatisticListener {
}
