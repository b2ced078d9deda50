package app.list

import androidx.lifecycle.MutableLiveData

fun MutableLiveData<HeaderState>.setHeaderUiState(uiState: Int) {
    // When value is null, lastState falls back to 0, matching the default.
    value = HeaderState(uiState, value?.uiState ?: 0)
}

@JvmName("setHeaderUiStateOf")
fun setHeaderUiState(live: MutableLiveData<HeaderState>, uiState: Int) = live.setHeaderUiState(uiState)
