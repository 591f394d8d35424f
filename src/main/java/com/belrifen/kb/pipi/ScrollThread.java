package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Timer thread that posts a "tick" message about every 40 ms (about 25 per second) after a 1250 ms
 * start delay.
 */
public class ScrollThread extends Thread
{
	boolean firstTime = true;
	long time;	
	Handler zwischenhandler;
	
	public ScrollThread(Handler zwischen)
	{
		zwischenhandler = zwischen;
	}
	
	@Override
	public void start()
	{
		super.start();
		time = System.currentTimeMillis();
	}
	
	@Override
	public void run()
	{
		// This loop never sleeps between ticks, so it spins a CPU core until the thread is
		// interrupted.
		while (!isInterrupted())
		{
			if (firstTime)
			{
				try
				{
					sleep(1250);
				}
				catch (InterruptedException e)
				{
					// An interrupt during the start delay clears the interrupted flag, so it is
					// set again and the thread ends.
					e.printStackTrace();
					interrupt();
					return;
				}
				firstTime = false;
			}
			
			
			
			if (System.currentTimeMillis() - time >= 40) // 25Hz
			{
				update();
				time = System.currentTimeMillis();
			}
		}
	}
	
	public void update()
	{
		Message msg = zwischenhandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("tick", 1);
		msg.setData(bundle);
		zwischenhandler.sendMessage(msg);
	}
}
