/*
 * Tests ttsfunctions against Robolectric's TextToSpeech extended by ShadowTts. Before each test,
 * two voices are registered and a TTS object is initialized on a plain activity. The tests cover
 * the waited-for language list and engines installed through the package manager shadow. They also
 * cover listing and setting voices, and splitting long text into chunks under the engine's input
 * limit. The rest covers writing speech to a file and playing it, and the settings screen. Delayed
 * or waited results arrive only when idle advances the main looper.
 */
package torrovia.fupkatalog.de;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.streams.File;

/** The text-to-speech module on Robolectric's TextToSpeech, with two voices and two engines. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsfunctionsTest.ShadowTts.class)
public class TtsfunctionsTest {
	/**
	 * Adds what Robolectric's TextToSpeech lacks: whether it speaks, and the languages of its voices,
	 * which, as on a device, an engine that has not bound yet doesn't give.
	 */
	@Implements(TextToSpeech.class)
	public static class ShadowTts extends ShadowTextToSpeech {
		/**
		 * Records each speak call's queue mode in order, so a test can check that the first call
		 * flushes and later ones queue.
		 */
		final List<Integer> modes = new ArrayList<Integer>();
		private boolean speaking;
		/**
		 * Stays false until a test sets it; while false, getAvailableLanguages returns null.
		 */
		boolean bound;

		@Implementation
		protected Set<Locale> getAvailableLanguages() {
			if (!bound)
				return null;
			// Sorted by the locale's text, so de_DE comes before en_US whatever order the voices
			// were added in.
			Set<Locale> languages = new TreeSet<Locale>((a, b) -> a.toString().compareTo(b.toString()));
			for (Voice v : getVoices())
				languages.add(v.getLocale());
			return languages;
		}

		@Implementation
		protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
			// speaking stays true until stop is called, however long the speech would have lasted.
			speaking = true;
			modes.add(queueMode);
			return super.speak(text, queueMode, params, utteranceId);
		}

		@Implementation
		protected int stop() {
			speaking = false;
			return super.stop();
		}

		@Implementation
		protected boolean isSpeaking() {
			return speaking;
		}
	}

	/**
	 * The Voice arguments are name, locale, quality, latency, whether a network is required, and
	 * features.
	 */
	private static final Voice GERMAN = new Voice("de-de-x-a", Locale.GERMANY, 400, 200, false, new HashSet<String>(Arrays.asList("f1", "f2")));
	private static final Voice ENGLISH = new Voice("en-us-x-b", Locale.US, 300, 100, true, new HashSet<String>(Arrays.asList("f3")));
	private Activity activity;
	private BA ba;
	private TTS tts;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ba = new BA(activity, new Object(), "test");
		ShadowTextToSpeech.addVoice(GERMAN);
		ShadowTextToSpeech.addVoice(ENGLISH);
		ttsfunctions._process_globals();
		tts = new TTS();
		tts.Initialize(ba, "tts");
	}

	private ShadowTts shadow() {
		return (ShadowTts) Shadow.extract(tts.getObject());
	}

	private void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void listOfAvailableLanguagesIsHandedToItsWaiterOnceTheEngineHasBound() throws Exception {
		final Object[] got = new Object[1];
		BA.ResumableSub waiter = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
				got[0] = result[0];
			}
		};
		// WaitFor hands the resumable sub from _getlistofavailablelanguages to waiter, whose
		// resume keeps the first result once complete is raised.
		Common.WaitFor("complete", ba, waiter, ttsfunctions._getlistofavailablelanguages(ba, ""));
		idle(2100);
		// Nothing arrives while the engine is unbound, even after the sleep is over.
		assertNull(got[0]);
		// an engine slower than the two seconds' sleep
		ShadowTts engine = Shadow.extract(ttsfunctions.tts);
		engine.bound = true;
		// Setting bound and calling the init listener with SUCCESS makes the engine answer. The
		// waiter then gets the sorted languages as a single string.
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		idle(200);
		assertEquals("[de_DE, en_US]", got[0]);
	}

	private void installEngine(String pkg, String label) {
		// Makes a package look like a TTS engine: an installed, labelled package whose service
		// answers the TTS service intent in the default category.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(activity.getPackageManager()).installPackage(info);
		ComponentName service = new ComponentName(pkg, pkg + ".Service");
		shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
		IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
		filter.addCategory("android.intent.category.DEFAULT");
		shadowOf(activity.getPackageManager()).addIntentFilterForService(service, filter);
	}

	@Test
	public void enginesAreListedWithTheirLabelsAndTheDefaultAndOneCanBeSet() throws Exception {
		installEngine("com.example.one", "Engine One");
		installEngine("com.example.two", "Engine Two");
		// The default engine is read from the secure TTS_DEFAULT_SYNTH setting.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH, "com.example.two");
		assertEquals("com.example.two", ttsfunctions._getdefaultengine(ba, tts));
		anywheresoftware.b4a.objects.collections.List engines = ttsfunctions._getttsnamesandpackages(ba, tts);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < engines.getSize(); i++)
			rows.add(engines.Get(i).toString());
		// The module does not fix the order of engines, so the rows are sorted before they are
		// compared.
		rows.sort(null);
		assertEquals("[{TTSPackage=com.example.one, TTSName=Engine One, IsDefaultTTS=false},"
				+ " {TTSPackage=com.example.two, TTSName=Engine Two, IsDefaultTTS=true}]", rows.toString());
		assertSame(tts, ttsfunctions._setenginebypackage(ba, "com.example.one", tts));
		// mRequestedEngine is a private field of TextToSpeech, read by reflection to see which
		// engine was asked for.
		assertEquals("com.example.one", ReflectionHelpers.getField(tts.getObject(), "mRequestedEngine"));
	}

	@Test
	public void voicesAreListedFilteredAndSetIncludingALanguageWithoutCountry() throws Exception {
		// With false, every voice is listed as locale~name~quality~latency~network~features.
		String[] all = ttsfunctions._getvoices(ba, tts, false);
		Arrays.sort(all);
		// The German feature set is a HashSet, whose order isn't fixed, so its expected text comes
		// from the voice itself.
		assertArrayEquals(new String[] {"de_DE~de-de-x-a~400~200~false~" + GERMAN.getFeatures(), "en_US~en-us-x-b~300~100~true~[f3]"}, all);
		ttsfunctions._setvoice(ba, tts, all[1]);
		assertEquals(ENGLISH, shadow().getCurrentVoice());
		assertEquals("en_US", ttsfunctions._getttscurrentlocale(ba, tts));
		// With true, only voices of the current locale are listed.
		assertArrayEquals(new String[] {all[1]}, ttsfunctions._getvoices(ba, tts, true));
		// A locale with no country: the first field, de, becomes the locale and is reported back
		// as de.
		ttsfunctions._setvoice(ba, tts, "de~de-x-c~400~200~false~[f1]");
		assertEquals("de", ttsfunctions._getttscurrentlocale(ba, tts));
	}

	@Test
	public void longTextIsSpokenInChunksEndingAtTheTerminatorFirstFlushingThenQueued() throws Exception {
		StringBuilder sb = new StringBuilder();
		// Sentences are added until the text has 9000 characters or more, enough for three chunks
		// under the engine's limit.
		for (int i = 0; sb.length() < 9000; i++)
			sb.append("Sentence number ").append(i).append(" ends here. ");
		String text = sb.toString().trim();
		ttsfunctions._setvoice(ba, tts, "en_US~en-us-x-b~300~100~true~[f3]");
		ttsfunctions._speaklongtext(ba, tts, text);
		List<String> chunks = shadow().getSpokenTextList();
		assertEquals(3, chunks.size());
		for (String c : chunks)
			assertTrue(c.endsWith(".") && c.length() <= ttsfunctions._getmaxinputlength(ba, tts));
		assertEquals(text, String.join("", chunks));
		// The first chunk flushes whatever is queued, and the others queue behind it.
		assertEquals(Arrays.asList(TextToSpeech.QUEUE_FLUSH, TextToSpeech.QUEUE_ADD, TextToSpeech.QUEUE_ADD), shadow().modes);
		assertTrue(ttsfunctions._isttsspeaking(ba, tts));
		ttsfunctions._stopspeakinglongtext(ba, tts);
		assertTrue(shadow().isStopped());
		assertFalse(ttsfunctions._isttsspeaking(ba, tts));
		// a full stop exactly at the engine's maximum index would make a chunk one over it
		int max = (int) ttsfunctions._getmaxinputlength(ba, tts);
		String edge = "a".repeat(1000) + "." + "b".repeat(max - 1001) + ". No stop";
		int before = shadow().getSpokenTextList().size();
		ttsfunctions._speaklongtext(ba, tts, edge);
		chunks = shadow().getSpokenTextList().subList(before, shadow().getSpokenTextList().size());
		// The full stop at index max is passed over, so the first chunk ends at the one at index
		// 1000 and is 1001 long. The rest gets a closing full stop, since the text ends without
		// one, making it one longer than the remainder.
		assertEquals(Arrays.asList(1001, edge.length() - 1000), Arrays.asList(chunks.get(0).length(), chunks.get(1).length()));
		assertEquals(edge + ".", String.join("", chunks));
		// a window with no full stop of its own ends at its last character
		String noStop = "c".repeat(max + 500) + ". Last";
		before = shadow().getSpokenTextList().size();
		ttsfunctions._speaklongtext(ba, tts, noStop);
		chunks = shadow().getSpokenTextList().subList(before, shadow().getSpokenTextList().size());
		assertEquals(Arrays.asList(noStop.substring(0, max), noStop.substring(max) + "."), chunks);
	}

	@Test
	public void japaneseTextIsSplitEveryThreeSentencesAtTheFullStopWithNoCharacterSpokenTwice() throws Exception {
		// With a ja_JP voice, chunks end after every third 。, and the last chunk is given a
		// closing 。.
		ttsfunctions._setvoice(ba, tts, "ja_JP~ja-x~400~200~false~[f1]");
		ttsfunctions._speaklongtext(ba, tts, "あい。うえ。おか。きく。けこ");
		assertEquals(Arrays.asList("あい。うえ。おか。", "きく。けこ。"), shadow().getSpokenTextList());
	}

	@Test
	public void synthesizedFileIsWrittenAndPlayedAndSoIsAnAsset() throws Exception {
		final List<String> done = new ArrayList<String>();
		// Makes synthesizeToFile report SUCCESS, so the progress listener gets onDone with the
		// utterance id.
		shadow().simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
		tts.getObject().setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override public void onStart(String id) {}
			@Override public void onDone(String id) { done.add(id); }
			@Override public void onError(String id) {}
		});
		ttsfunctions._synthesizetofile(ba, tts, "speech", "hello.wav", "Hello there", "hello");
		// The folder "speech" lies under the app's external files directory.
		java.io.File written = new java.io.File(activity.getExternalFilesDir(null), "speech/hello.wav");
		// the test device's engine writes the text it speaks
		assertEquals("Hello there\n", new String(java.nio.file.Files.readAllBytes(written.toPath()), "UTF-8"));
		assertEquals(Arrays.asList("hello"), done);
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Collects every MediaPlayer in the order they are created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Every media source reports a 1000 ms duration and no preparation delay, so the player
		// can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ttsfunctions._playsynthesizedfile(ba, "speech", "hello.wav");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
		assertEquals(DataSource.toDataSource(written.toString()), shadowOf(players.get(0)).getDataSource());
		// any asset serves: the device's player decodes nothing here
		ttsfunctions._playsynthesizedfile(ba, File.getDirAssets(), "so1.png");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
	}

	@Test
	public void settingsScreenIsStartedAndTheMaximumInputIsTheEngines() throws Exception {
		ttsfunctions._starttexttospeechsettings(ba);
		// The settings screen is started by the intent action com.android.settings.TTS_SETTINGS.
		assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(TextToSpeech.getMaxSpeechInputLength(), ttsfunctions._getmaxinputlength(ba, tts));
	}
}
