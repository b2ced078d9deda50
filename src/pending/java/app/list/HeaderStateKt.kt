package app.list

import androidx.lifecycle.t_2

fun t_2<HeaderState>.setHeaderUiState(uiState: Int) {
    // When d() returns null, lastState falls back to 0, matching the default.
    l(HeaderState(uiState, d()?.uiState ?: 0))
}
