/*
 * Plays short sounds through one SoundPool of up to four simultaneous streams on the music stream.
 * initSounds must run first, because it builds the pool, both maps and the AudioManager that every
 * other method uses. These fields are static, so a later call replaces them for all instances.
 * Each caller-chosen index maps to a loaded sample id, and each play stores its stream id under
 * the same index for stopping.
 */
package com.belrifen.kb.pipi;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Iterator;

public class SoundManager 
{
	private static SoundPool mSoundPool;
	private static AudioManager  mAudioManager;
	private Context mContext;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static HashMap<Integer, Integer> mStreamMap;

	public void initSounds(Context theContext) 
	{
		mContext = theContext;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mStreamMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void addSound(int index, int SoundID)
	{
		mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 1));
	}

	public void playSound(int index) 
	{
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		// Example: music volume 7 of a maximum 15 gives about 0.47 for both channels.
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f));
	}

	public void playLoopedSound(int index) 
	{
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// A loop count of -1 repeats until stopped. Replaying an index overwrites its stored
		// stream id, so only the newest stream of that index can be stopped.
		mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f));
	}

	public void stopSound(int index)
	{
		// Passes the stream id returned by the last play of this index, as SoundPool.stop expects.
		Integer streamId = mStreamMap.get(index);
		if (streamId != null)
			mSoundPool.stop(streamId);
	}

	public void stopAllSounds()
	{		
		// Goes over the loaded indexes, not the stream map. stopSound skips any index that was
		// never played, since it has no stream id.
		Iterator<Integer> it = mSoundPoolMap.keySet().iterator(); // keys of the map
		while (it.hasNext())
		{
			try
            {
                    stopSound(it.next());
            } 
                    catch (Exception ex) { }
		}
		
		
	}


	public void cleanup()
	{
		mSoundPoolMap.clear();
		mAudioManager.unloadSoundEffects();
	}
	
}
