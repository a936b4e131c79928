// Stand-in for the B4A runtime's TTS: a wrapper around Android's TextToSpeech.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
	/** Binds the default engine; eventName_Ready (Success As Boolean) is raised once it is bound. */
	public void Initialize(final BA ba, final String eventName) {
		setObject(new TextToSpeech(ba.context, status -> ba.raiseEvent(this, eventName + "_ready", status == TextToSpeech.SUCCESS)));
	}

	/** Speaks the text, first dropping what is queued where clearQueue is true. */
	public void Speak(String text, boolean clearQueue) {
		getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null);
	}

	public void Stop() {
		getObject().stop();
	}
}
