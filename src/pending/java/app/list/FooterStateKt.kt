package app.list

import androidx.lifecycle.t_2

fun t_2<FooterState>.setFooterUiState(uiState: Int) {
    // When d() returns null, lastState falls back to 0, matching the default.
    l(FooterState(uiState, d()?.uiState ?: 0))
}
