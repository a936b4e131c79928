/*
 * Static helpers around Android text-to-speech: they bind an engine, list engines, voices and
 * languages, choose an engine or voice, split long text into chunks the engine accepts and queue
 * them, and write speech to a file or play such a file back. Most helpers take a wrapper and reach
 * the engine it holds by reflection, calling engine methods such as getVoices or
 * getMaxSpeechInputLength by name. Voices travel as strings of the form
 * locale~name~quality~latency~network~features: getVcs builds them and _setvoice splits one back
 * into CreateTheVoice's arguments. The static tts field and ttsInitDone flag are shared by
 * InitTTS, GetLanguages and the resumable language lookup, which binds an engine, waits for its
 * onInit and then reads the languages. _speaklongtext relies on _getlongtextdevisions filling the
 * shared _lspeak list, which _process_globals must have created first.
 */
package torrovia.fupkatalog.de;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ttsfunctions {

	private static ttsfunctions mostCurrent = new ttsfunctions();

	/**
	 * Engine bound by InitTTS and read by GetLanguages; it is separate from the wrapper passed to
	 * the other helpers.
	 */
	public static TextToSpeech tts ;
	/**
	 * Last result of GetLanguages, kept as well as returned.
	 */
	public static String sLangs ;
	// Set by the engine's onInit, once it has bound.
	public static boolean ttsInitDone ;
	/**
	 * Chunks of the last text split by _getlongtextdevisions; null until _process_globals creates
	 * it, and cleared on every split.
	 */
	public static List _lspeak = null;
	public Common __c = null;
	public main _main = null;
	public todo _todo = null;
	public starter _starter = null;
	public statemanager _statemanager = null;
	public httputils2service _httputils2service = null;

	/**
	 * Always throws, so no object for this module can be obtained through it.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Binds a new engine into the static tts field, an empty package meaning the system default
	 * engine; both Object parameters are cast directly, so they must be a Context and a String.
	 * The engine is not ready on return: ttsInitDone turns true only when the engine calls onInit.
	 */
	public static void InitTTS(Object context,Object PackageToUse) {
		String PN = (String) PackageToUse ;
		Context context_ = (Context) context ;
		// The engine of an earlier call is released before a new one is bound.
		if (tts != null) tts.shutdown();
		// Cleared before binding so a waiter sees the new engine's callback rather than a flag
		// left from an earlier one.
		ttsInitDone = false;
		if ("".equals(PN)) { //default TTS
			tts = new TextToSpeech(
					context_ , new TextToSpeech.OnInitListener() {
						   @Override
						   public void onInit(int status) {
							   // Any status, success or error, counts as done here.
							   ttsInitDone = true;
						   }
						  });
		}else { //custom TTS
			tts = new TextToSpeech(
					context_ , new TextToSpeech.OnInitListener() {
						   @Override
						   public void onInit(int status) {
							   ttsInitDone = true;
						   }
						  } , PN);		
		}
	}

	/**
	 * Formats the engine's available locales with Arrays.toString, giving one string such as
	 * "[en_US, de_DE]"; call it only after InitTTS's engine has bound, since tts is used directly.
	 */
	public static String GetLanguages() {
		sLangs = Arrays.toString(tts.getAvailableLanguages().toArray());
		return sLangs;
	}

	
    /**
     * Builds one map per installed engine with its package name (TTSPackage), its app label
     * (TTSName) and IsDefaultTTS as the string "true" or "false", found by comparing the package
     * name with _getdefaultengine.
     */
    public static List _getttsnamesandpackages(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts) throws Exception{
        anywheresoftware.b4a.agraham.reflection.Reflection Ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
        anywheresoftware.b4a.phone.PackageManagerWrapper PMW = new anywheresoftware.b4a.phone.PackageManagerWrapper();
        anywheresoftware.b4a.objects.collections.Map M = new anywheresoftware.b4a.objects.collections.Map();
        anywheresoftware.b4a.objects.collections.List tL = new anywheresoftware.b4a.objects.collections.List();
        int limit1 = 0;
        int index1 = 0;
        anywheresoftware.b4a.objects.collections.List EnginesList = new anywheresoftware.b4a.objects.collections.List();
        tL.Initialize();
        Ref.Target = tts.getObject();
        // getEngines yields one EngineInfo per installed engine; the name field read below is its
        // package name.
        EnginesList.setObject((java.util.List) Ref.RunMethod("getEngines"));
        limit1 = EnginesList.getSize() - 1;
        for (index1 = 0; index1<= limit1; index1++) {
            Object engine = EnginesList.Get(index1);
            // Reinitializing M before each engine gives each list entry its own map instead of one
            // map overwritten each pass.
            M.Initialize();
            Ref.Target = engine;
            M.Put("TTSPackage", Ref.GetField("name"));
            M.Put("TTSName", PMW.GetApplicationLabel(BA.ObjectToString(Ref.GetField("name"))));
            if ((Ref.GetField("name")).equals(_getdefaultengine(ba, tts))) {
                M.Put("IsDefaultTTS", "true");
            }
            else {
                M.Put("IsDefaultTTS", "false");
            }
            tL.Add(M.getObject());
        }
        return tL;
    }
    /**
     * Returns s as it came when FilterByCurrentLocale is false; otherwise keeps entries that start
     * with the engine's current locale string, so with locale "en_US" an entry "en_US~..." stays
     * and "en_GB~..." is dropped.
     */
    public static String[] _filtervoices(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts,String[] s, boolean FilterByCurrentLocale) throws Exception{
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        String currentLocale = "";
        int limit3 = 0;
        int index3 = 0;
        int limit8 = 0;
        int index8 = 0;
        //filter the voices by the current TTS locale
        if (FilterByCurrentLocale) {
            currentLocale = _getttscurrentlocale(ba, tts);
            l.Initialize();
            limit3 = s.length - 1;
            for (index3 = 0; index3<= limit3; index3++) {
                if ((s[index3]).startsWith(currentLocale)) {
                    l.Add(s[index3]);
                }
            }
            // The kept entries go into a fresh array of exactly their count; the fill with empty
            // strings is then overwritten in full.
            s = new String[l.getSize()];
            java.util.Arrays.fill(s,"");
            limit8 = l.getSize() - 1;
            for (index8 = 0; index8<= limit8; index8++) {
                s[index8] = BA.ObjectToString(l.Get(index8));
            }
        }
        return s;
    }
    /**
     * Reads the engine's voices, logs them, turns each into a tilde string through getVcs, then
     * filters them by locale when asked.
     */
    public static String[] _getvoices(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts, boolean FilterByCurrentLocale) throws Exception{
        String res = "";
        String[] FinalList = null ;	
        anywheresoftware.b4j.object.JavaObject jo = new anywheresoftware.b4j.object.JavaObject();
        jo.setObject(tts.getObject());
        Object voices = jo.RunMethod("getVoices",(Object[])(Common.Null));
        res = BA.ObjectToString(voices);
        Common.LogImpl("815007748",res,anywheresoftware.b4a.keywords.Common.Colors.Red);
		
		anywheresoftware.b4j.object.JavaObject jo2 = new anywheresoftware.b4j.object.JavaObject();
		// getVcs is reached by reflection on this class, named from the application package, so
		// the class must sit at the root of that package.
		jo2.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".ttsfunctions");
		FinalList = (String[])(jo2.RunMethod("getVcs", new Object[] { voices }));
		return _filtervoices(ba, tts,FinalList,FilterByCurrentLocale);	
    }
    
    /**
     * Expects a Set of Voice objects; each becomes locale~name~quality~latency~network~features,
     * the features printing as a set such as [a, b], which is the form _setvoice parses back. The
     * order follows the set's iteration order.
     */
    public static String[] getVcs(Object JavaSetObject)
   {
	   Object[] vc = ((java.util.Set<Object>)JavaSetObject).toArray();	   
	   String[] SetAsStringArray = new String[vc.length];
	   int i=0;

	   for (Object o : vc) {		   
		   Voice Vc = (Voice) o;		   
		   SetAsStringArray[i]= Vc.getLocale()+ "~"+
				   			    Vc.getName()+ "~"+
				   			    Vc.getQuality()+ "~"+
				   			    Vc.getLatency()+ "~"+			   			    
				   			    Vc.isNetworkConnectionRequired()+ "~"+
				   			    Vc.getFeatures();
		   i++;
	   }  
	   

	   return SetAsStringArray;
   }
    
	/**
	 * Inverse of getVcs for one voice: LanguageAndCountry is the locale split on "_", and the
	 * numbers and flag arrive as text and are parsed here. Quality or latency text that is not an
	 * integer throws NumberFormatException; Network counts as true only for "true" in any case;
	 * duplicate features collapse in the set, and any locale part after the country is ignored.
	 */
	public static Voice CreateTheVoice(String[] LanguageAndCountry,String Name ,String Quality ,String Latency ,String Network ,String[] Features ) {
		//Build a set with the Features received
		Set<String> Fe = new HashSet<String>();
		for (int i = 0; i < Features.length; i++) {
			Fe.add(Features[i]);
		}
		//Parse all the strings
		int Qua = Integer.parseInt(Quality);
		int Late = Integer.parseInt(Latency);
		boolean Network_ = Boolean.parseBoolean(Network);
		// A locale string with no "_" country part is a language alone.
		Locale locale = new Locale(LanguageAndCountry[0], LanguageAndCountry.length > 1 ? LanguageAndCountry[1] : "");
		Voice v = new Voice(Name, locale, Qua, Late, Network_, Fe);
		return v;
	}
    
    /**
     * Returns the package name of the engine the system uses by default.
     */
    public static String _getdefaultengine(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts) throws Exception{
        anywheresoftware.b4j.object.JavaObject javaObject = new anywheresoftware.b4j.object.JavaObject();
        String result = "";
        javaObject.setObject(tts.getObject());
        result = BA.ObjectToString(javaObject.RunMethod("getDefaultEngine",(Object[])(Common.Null)));
        return result;
    }
    /**
     * Splits s into chunks stored in _lspeak and always returns an empty string, so the caller
     * reads the result from the shared list. The text is trimmed and given a final terminator if
     * it lacks one, so the last chunk ends with one. CurrentlyUsedLocale needs at least two
     * characters, as its first two select the splitting rule.
     */
    public static String _getlongtextdevisions(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts, String s, String CurrentlyUsedLocale) throws Exception{
        int tm = 0;
        boolean done = false;
        int nc = 0;
        long maxCH = 0;
        boolean done_ = false;
        int windowend = 0;
        String usedend = "";
        int a = 0;
        if (_lspeak.IsInitialized() == false) {
            _lspeak.Initialize();
        }
        _lspeak.Clear();
        s = s.trim();
        // switchObjectToInt gives 0 for "ja", 1 for "zh" and -1 for anything else, which falls to
        // the default case.
        switch (BA.switchObjectToInt(CurrentlyUsedLocale.substring(0,2),"ja","zh")) {
        case 0: 
        case 1: 
            usedend = "。";
            break;
        default: 
            usedend = ".";
            break;
        }
        //Japanese and Chinese use "。" ( two languages that have the huge character set)
        //instead of "."
        if (s.endsWith(usedend) == false) s = s + usedend;
        // For ja and zh each chunk spans up to three sentences, ignoring the length limit: the
        // inner loop moves tm to the next terminator up to three times.
        switch (BA.switchObjectToInt(CurrentlyUsedLocale.substring(0,2),"ja","zh")) {
        case 0: 
        case 1: 
            tm = 0;
            nc = 0;
            done = false;
            while (done == false) {
                // Traced for "A。B。C。D。" with terminators at 1, 3, 5 and 7: the first pass moves tm
                // to 1, 3, then 5, giving "A。B。C。" and nc 6; the next pass finds 7, then stops
                // with a at 8, giving "D。".
                for (int i= 1;i<=3 ;i++ ) {
                    a = tm+1;
                    // a past the last index means nothing follows the last terminator, so the
                    // current chunk is the final one.
                    if (a > (s.length()-1))  { //we have reached the end
                        done = true;
                        break;
                    }
                    tm = s.indexOf(usedend,a);
                }
            // The chunk ends at the terminator; the next one starts after it.
            _lspeak.Add(s.substring(nc,tm+1));//Possible Exceptions will be handled outside
            
            nc = tm+1;
            }
            break;
        default: 
            nc = 0;
            // In the default branch each chunk ends at the last "." at or before nc plus the
            // engine's maximum input length less one, so no chunk is longer than the maximum; e.g.
            // with a limit of 4000, the first chunk ends at the last "." at or before index 3999,
            // or at index 3999 itself when there is no "." in that window.
            maxCH = _getmaxinputlength(ba, tts);
            tm = (int) (maxCH-1);
            done_ = false;
            windowend = 0;
            while (done_ == false) {
                // Once the window runs past the end of the text it is clamped to the last index
                // and this is the final pass; as the text ends with ".", that chunk ends on it.
                if (tm > (s.length()-1)) {
                    done_ = true;
                    tm = s.length() - 1;
                }
                windowend = tm;
                tm = s.lastIndexOf(usedend,tm);
                // With no period between nc and the window end, the chunk is cut at the window
                // end, possibly mid-word; e.g. with maxCH 10 and "Aaaa. Bbbb.", the first window
                // ends at 9, the last period at or before it is at 4, so the chunk is "Aaaa." and
                // the next window runs from 5 to 14.
                if (tm < nc) tm = windowend;
                // The chunk ends at the period or the window's end; the next chunk starts after it.
                _lspeak.Add(s.substring(nc, tm+1));
                nc = tm+1;
                tm+=1;
                // The next search window starts just past this chunk and spans maxCH characters.
                tm = (int) (tm+maxCH-1);
            }
            break;
        }
  
        return "";
    }
    /**
     * The engine's maximum characters per speak call, read by reflection; it sets the window size
     * for splitting.
     */
    public static long _getmaxinputlength(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts) throws Exception{
        anywheresoftware.b4j.object.JavaObject javaObject = new anywheresoftware.b4j.object.JavaObject();
        long result = 0L;
        javaObject.setObject(tts.getObject());
        result = BA.ObjectToLongNumber(javaObject.RunMethod("getMaxSpeechInputLength",(Object[])(Common.Null)));
        return result;
    }
    /**
     * Below API 21 the engine's getLanguage is read, from 21 on the locale of its current voice;
     * either prints as language_country such as "en_US", the prefix _filtervoices matches and
     * whose first two letters pick the split rule.
     */
    public static String _getttscurrentlocale(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts) throws Exception{
        anywheresoftware.b4a.phone.Phone phone = new anywheresoftware.b4a.phone.Phone();
        String result = "";
        anywheresoftware.b4j.object.JavaObject voice = new anywheresoftware.b4j.object.JavaObject();
        anywheresoftware.b4j.object.JavaObject javaObject = new anywheresoftware.b4j.object.JavaObject();
        javaObject.setObject(tts.getObject());
        if (phone.getSdkVersion() < 21) {
            //get the locale used by the tts engine
            
            result = BA.ObjectToString(javaObject.RunMethod("getLanguage",(Object[])(Common.Null)));
        }
        else {
            voice = javaObject.RunMethodJO("getVoice",(Object[])(Common.Null));
            result = BA.ObjectToString(voice.RunMethod("getLocale",(Object[])(Common.Null)));
        }
        return result;
    }
    /**
     * True while the engine is speaking, read through its isSpeaking method.
     */
    public static boolean _isttsspeaking(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts) throws Exception{
        anywheresoftware.b4j.object.JavaObject javaObject = new anywheresoftware.b4j.object.JavaObject();
        boolean result = false;
        javaObject.setObject(tts.getObject());
        result = BA.ObjectToBoolean(javaObject.RunMethod("isSpeaking",(Object[])(Common.Null)));
        return result;
    }
    /**
     * Plays one file and returns at once while playback goes on. A dir equal to the assets
     * directory loads from assets; any other dir is resolved through GetSafeDirDefaultExternal,
     * the same way _synthesizetofile builds its path, so a file written there plays back with the
     * same dir and name.
     */
    public static String _playsynthesizedfile(anywheresoftware.b4a.BA ba, String dir, String FileName) throws Exception{
        anywheresoftware.b4a.objects.MediaPlayerWrapper mPlayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
        anywheresoftware.b4a.objects.RuntimePermissions runtimePermissions1 = new anywheresoftware.b4a.objects.RuntimePermissions();
        //play a synthesized file
        mPlayer.Initialize();
        // The player is released once it has played the file.
        mPlayer.getObject().setOnCompletionListener(android.media.MediaPlayer::release);
        if ((dir).equals((File.getDirAssets()))) {
            //play file from assets (Assets)
            mPlayer.Load(dir,FileName);
        }
        else {
            //play file from any other directory
            mPlayer.Load(runtimePermissions1.GetSafeDirDefaultExternal(dir),FileName);
        }
        mPlayer.Play();
        return "";
    }
    /**
     * Must run before _getlongtextdevisions, which calls IsInitialized on _lspeak and so needs the
     * field non-null.
     */
    public static String _process_globals() throws Exception{
        _lspeak = new anywheresoftware.b4a.objects.collections.List();
        return "";
    }
    /**
     * Switches the wrapper's engine to the given package by reflection and returns the same
     * wrapper.
     */
    public static anywheresoftware.b4a.obejcts.TTS _setenginebypackage(anywheresoftware.b4a.BA ba, String TTSPackage, anywheresoftware.b4a.obejcts.TTS tts) throws Exception{
        anywheresoftware.b4a.agraham.reflection.Reflection reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
        reflection.Target = tts.getObject();
        Common.LogImpl("814286851","Setting Engine " + TTSPackage + " as default.",0);
        reflection.RunMethod2("setEngineByPackageName",TTSPackage,"java.lang.String");
        return tts;
    }
    /**
     * The voice string needs at least six ~-separated parts, as getVcs produces. Part 5 holds the
     * features, stripped of brackets and spaces and split on commas, so "[a, b]" becomes {"a",
     * "b"}; part 0 is split on "_", so "en_US" becomes {"en", "US"}.
     */
    public static String _setvoice(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts,String voice) throws Exception{
        anywheresoftware.b4j.object.JavaObject javaObject = new anywheresoftware.b4j.object.JavaObject();
        //voice will be in the form ::Locale~Name~Quality~Latency~NetworkStatus~[Features]
        String[] splitvoice = null ;
        String trimmedfeatures = "";
        String[] featuresasstringarray = null ;
        javaObject.setObject(tts.getObject());
        splitvoice = anywheresoftware.b4a.keywords.Common.Regex.Split("~",voice);
        //get the features from the voice string
        trimmedfeatures = splitvoice[5].replace("[","").replace("]","").replace(" ","");
        featuresasstringarray = anywheresoftware.b4a.keywords.Common.Regex.Split(",",trimmedfeatures);
		anywheresoftware.b4j.object.JavaObject jo2 = new anywheresoftware.b4j.object.JavaObject();
		jo2.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".ttsfunctions");
		// CreateTheVoice is reached by reflection like getVcs, and the Voice it builds is handed
		// to the engine's setVoice.
		javaObject.RunMethodJO("setVoice", new Object[] {jo2.RunMethod("CreateTheVoice", new Object[] {anywheresoftware.b4a.keywords.Common.Regex.Split("_",splitvoice[0]),splitvoice[1],splitvoice[2],splitvoice[3],splitvoice[4],featuresasstringarray})});
        return "";
    }
    /**
     * Splits the text by the current locale, then passes the first chunk with true and every later
     * chunk with false, so the text replaces what came before and its chunks follow one another.
     * Any exception, such as from a short locale string, is stored as the last exception and
     * logged instead of being thrown.
     */
    public static String _speaklongtext(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts, String text) throws Exception{
        String CurrentlyUsedLocale = "";
        int limit6 = 0;
        int index6 = 0;
        try {
            //split the text into parts the engine can handle
            CurrentlyUsedLocale = _getttscurrentlocale(ba, tts);
            _getlongtextdevisions(ba, tts,text,CurrentlyUsedLocale);
            
            tts.Speak(BA.ObjectToString(_lspeak.Get(0)),true);
            limit6 = _lspeak.getSize() - 1;
            for (index6 = 1; index6<= limit6; index6++) {
                tts.Speak(BA.ObjectToString(_lspeak.Get(index6)),false);
            }
        } catch (Exception e118) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e118);Common.LogImpl("814811145",BA.ObjectToString(Common.LastException(ba)),0);
        }
        return "";
    }
    public static String _starttexttospeechsettings(anywheresoftware.b4a.BA ba) throws Exception{
        anywheresoftware.b4a.objects.IntentWrapper si = new anywheresoftware.b4a.objects.IntentWrapper();
        // Opens the system text-to-speech settings screen through its intent action.
        si.Initialize("com.android.settings.TTS_SETTINGS","");
        anywheresoftware.b4a.keywords.Common.StartActivity(ba.processBA != null ? ba.processBA : ba, si.getObject());
        return "";
    }
    public static String _stopspeakinglongtext(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts) throws Exception{
        // Replacing the queue with a single space before stopping ends both the current chunk and
        // any chunks _speaklongtext queued after it.
        tts.Speak(" ",true);
        tts.Stop();
        return "";
    }
    /**
     * Writes speech for text to a file in the directory scheme _playsynthesizedfile reads, tagging
     * the request with utteranceID; the call returns at once and the engine writes the file
     * afterwards.
     */
    public static String _synthesizetofile(anywheresoftware.b4a.BA ba, anywheresoftware.b4a.obejcts.TTS tts, String dir, String FileName, String text, String utteranceID) throws Exception{
        anywheresoftware.b4a.objects.RuntimePermissions runtimePermissions1 = new anywheresoftware.b4a.objects.RuntimePermissions();
		anywheresoftware.b4j.object.JavaObject jo = new anywheresoftware.b4j.object.JavaObject();
		jo.setObject(tts.getObject());

		anywheresoftware.b4j.object.JavaObject jo2 = new anywheresoftware.b4j.object.JavaObject();
		// Passing a HashMap selects the synthesizeToFile overload that takes the text, a parameter
		// map, which carries the utterance id, and a file path string.
		jo2.InitializeNewInstance("java.util.HashMap",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
		jo2.RunMethod("put", new Object[] {TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,utteranceID});
		jo.RunMethod("synthesizeToFile", new Object[] {text,jo2.getObject(),anywheresoftware.b4a.objects.streams.File.Combine(runtimePermissions1.GetSafeDirDefaultExternal(dir),FileName)});
        return "";
    }
    
    /**
     * Starts the lookup at once, with no parent, and returns its wrapper; a caller waiting on it
     * receives the string GetLanguages builds.
     */
    public static Common.ResumableSubWrapper _getlistofavailablelanguages(anywheresoftware.b4a.BA ba, String PackageToUse) throws Exception{
        ResumableSub_GetListOfAvailableLanguages rsub = new ResumableSub_GetListOfAvailableLanguages(null,ba,PackageToUse);
        rsub.resume(ba.processBA != null ? ba.processBA : ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
    /**
     * State machine for the language lookup: state 0 binds an engine and sleeps, state 1 polls
     * until ttsInitDone and then returns the languages, and state -1 ends the sub with a null
     * result.
     */
    public static class ResumableSub_GetListOfAvailableLanguages extends BA.ResumableSub {
        public ResumableSub_GetListOfAvailableLanguages(ttsfunctions parent,anywheresoftware.b4a.BA _ba,String PackageToUse) {
            this.parent = parent;
            this._ba = _ba;
            this.PackageToUse = PackageToUse;
        }
        ttsfunctions parent;
        anywheresoftware.b4a.BA _ba;
        String PackageToUse;
        anywheresoftware.b4a.agraham.reflection.Reflection Ref = null;
        anywheresoftware.b4j.object.JavaObject PO = null;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
        // Each handled state runs one step and returns; Sleep later calls resume again, which
        // continues at whatever state was set before returning.
        while (true) {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this,null);
                    break;

                case 0:
                    this.state = -1;
                        Ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
                    //No way to get language if the TTS is not initialized! so we do it here!
                        PO = new anywheresoftware.b4j.object.JavaObject();
                        // InitTTS and GetLanguages are called by reflection on this class through
                        // the application package name.
                        PO.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".ttsfunctions");
                    //InitTTS creates the TextToSpeech instance, then the engine gets time to bind
                        PO.RunMethod("InitTTS",new Object[]{Ref.GetContext(_ba.processBA == null ? _ba : _ba.processBA),PackageToUse});
                        // InitTTS's onInit listeners set ttsInitDone once the engine is bound;
                        // after the fixed 2000 ms sleep, state 1 waits on for a slower engine
                        // before GetLanguages reads the languages.
                        anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,2000);
                    // Resuming after the sleep continues at state 1, which returns the language
                    // list as the sub's result once the engine is bound.
                    this.state = 1;
                    break;
                case 1:
                this.state = -1;
                        // Polls every 100 ms by re-entering state 1, for as long as the flag stays
                        // false.
                        if (!ttsInitDone) {
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,100);
                            this.state = 1;
                            break;
                        }
                        Common.ReturnFromResumableSub(this,PO.RunMethod("GetLanguages",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
                    break;
                default:
                    continue;
            }
            return;
        }
    }
}
}
