/*
 * Runnable that asks the shared IM engine to open its UDP channel.
 */
package com.al.im;

import com.al.im.newim.IMEngine;

class OpenUdpTask implements Runnable {

	@Override
	public void run() {
		IMEngine.ENGINE.openUdp();
	}
}
