/*
 * Load-complete callback for a SoundPool that plays one specific sound as soon as it has loaded.
 * The constructor records the id to wait for. onLoadComplete logs when SoundPlayer debugging is
 * on, and starts playback only for a successful load of that same id.
 */
package app.display;

import android.media.SoundPool;
import android.util.Log;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Compared with sampleId in onLoadComplete, so load events for other samples are ignored.
     */
    public int soundId;

    public SoundLoadListener(int soundId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{Integer.valueOf(soundId)};
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.soundId = soundId;
    }

    @Override // android.media.SoundPool.OnLoadCompleteListener
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(1048576, this, soundPool, sampleId, status) == null) {
            if (SoundPlayer.isDebug()) {
                Log.i("SoundPlayer", String.format("SoundPool.onLoadComplete(soundId=%d):sampleId=%d", Integer.valueOf(this.soundId), Integer.valueOf(sampleId)));
            }
            // Status 0 means the load succeeded. Playback goes through the pool from SoundPlayer's
            // instance rather than the soundPool argument, at full volume on both channels,
            // priority 5, no loop (0) and normal rate 1.0.
            if (status == 0 && this.soundId == sampleId) {
                SoundPlayer.getSoundPool(SoundPlayer.getInstance()).play(this.soundId, 1.0f, 1.0f, 5, 0, 1.0f);
            }
        }
    }
}
