package app.list

import androidx.lifecycle.MutableLiveData

fun MutableLiveData<FooterState>.setFooterUiState(uiState: Int) {
    // When value is null, lastState falls back to 0, matching the default.
    value = FooterState(uiState, value?.uiState ?: 0)
}

@JvmName("setFooterUiStateOf")
fun setFooterUiState(live: MutableLiveData<FooterState>, uiState: Int) = live.setFooterUiState(uiState)
