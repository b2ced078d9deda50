package app.callback;

public class NoOpCallback implements Callback2
{

    @Override
    public void onReady() {
        // DO NOTHING
    }

    @Override
    public void onRelease() {
        // DO NOTHING
    }

}
