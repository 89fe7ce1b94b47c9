/*
 * Drives one lazily created MediaPlayer so that play toggles between playing and pausing, and
 * pauses while a call rings. Every method shares the player field: play creates and prepares it on
 * first use, stop and reset release and clear it, and the completion listener calls stop when a
 * track ends. A call-state listener registered in the constructor pauses on ringing and resumes on
 * idle. Each state change is reported to the optional PlayerListener.
 */
package com.garsara.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 模拟MediaPlayer的播放按钮，增加来电时自动暂停播放功能
 */
public class AudioPlayer {
	private MediaPlayer player;
	/**
	 * The volumes are kept here so that a player created later in play starts with the last values
	 * set.
	 */
	private float leftVolume = 1.0f, rightVolume = 1.0f;
	private MediaPlayer.OnCompletionListener completionListener = new PlaybackCompletionListener(this);
	private PlayerListener listener;
	private TelephonyManager telephonyManager;

	public AudioPlayer(Context context) {
		this(context, null);
	}

	public AudioPlayer(Context context, PlayerListener listener) {
		this.listener = listener;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(new PhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * 播放音频
	 * @param path 音频路径
	 * @throws Exception
	 */
	public void play(String path) throws Exception {
		play(path, false);
	}

	/**
	 * 播放音频
	 * @param path 音频路径
	 * @param loop 未使用
	 * @throws Exception
	 */
	public void play(String path, boolean loop) throws Exception {
		// A null or empty path does nothing, even when a player exists.
		if (!TextUtils.isEmpty(path)) {
			// With an existing player the path is ignored and the call only toggles, so a new file
			// needs stop or reset first.
			if (player == null) {
				player = new MediaPlayer();
				player.setOnCompletionListener(completionListener);
				player.setVolume(leftVolume, rightVolume);
				try {
					player.setDataSource(path);
					player.prepare();  // might take long! (for buffering, etc)
				} catch (Exception e) {
					// A failed setup releases and clears the half-built player, so the next play
					// call starts fresh, and then the error is rethrown to the caller.
					player.release();
					player = null;
					throw e;
				}
				player.start();
				if (listener != null) {
					listener.onPlay();
				}
			} else {
				if (player.isPlaying()) {
					pause();
				} else {
					player.start();
					if (listener != null) {
						listener.onPlay();
					}
				}
			}
		}
	}

	/**
	 * 停止
	 */
	public void stop() {
		if (player != null) {
			player.stop();
			player.reset();
			player.release();
			player = null;
		}
		if (listener != null) {
			listener.onStop();
		}
	}

	/**
	 * 暂停
	 */
	public void pause() {
		if (player != null) {
			player.pause();
			if (listener != null) {
				listener.onPause();
			}
		}
	}

	/**
	 * 重置
	 */
	public void reset() {
		if (player != null) {
			player.reset();
			player.release();
			player = null;
			if (listener != null) {
				listener.onReset();
			}
		}
	}

	/**
	 * 重新（从头）播放
	 */
	public void rewind() {
		if (player != null) {
			player.seekTo(0);
			if (listener != null) {
				listener.onRewind();
			}
		}
	}

	/**
	 * 获取是否正在播放
	 * @return boolean
	 */
	public boolean isPlaying() {
		try {
			// With no player, the NullPointerException is caught and false is returned.
			return player.isPlaying();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取音量值，范围：0~1.0
	 * @return float
	 */
	public float getVolume() {
		// Averages the two channels, e.g. left 1.0 and right 0.5 give 0.75.
		return (leftVolume + rightVolume) / 2;
	}

	/**
	 * 设置音量（左右音量）
	 * @param gain 音量值，范围：0~1.0
	 */
	public void setVolume(float gain) {
		leftVolume = gain;
		rightVolume = gain;
		if (player != null) {
			player.setVolume(leftVolume, rightVolume);
		}
	}

	/**
	 * 设置左侧音量
	 * @param gain 音量值，范围：0~1.0
	 */
	public void setLeftVolume(float gain) {
		leftVolume = gain;
		if (player != null) {
			player.setVolume(leftVolume, rightVolume);
		}
	}

	public void setListener(PlayerListener listener) {
		this.listener = listener;
	}


	private class PhoneCallListener extends PhoneStateListener {
		/**
		 * Set only when this listener paused the player, so idle resumes playback after a call but
		 * not after a pause by the user.
		 */
		private boolean pausedForCall;
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:  // 电话空闲
				if (player != null && !player.isPlaying() && pausedForCall) {
					player.start();
					pausedForCall = false;
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:  // 来电响铃
				if (player != null && player.isPlaying()) {
					player.pause();
					pausedForCall = true;
				}
				break;
			default:
				break;
			}
		}
	}


	public static class PlayerListener {
		public void onPlay() {}
		public void onPause() {}
		public void onStop() {}
		public void onReset() {}
		public void onRewind() {}
	}

}
