/*
 * Runnable that calls IMEngine.ENGINE.openTcp on the executor's thread.
 */
package com.al.im;

import com.al.im.newim.IMEngine;

class OpenTcpTask implements Runnable {

	@Override
	public void run() {
		IMEngine.ENGINE.openTcp();
	}
}
