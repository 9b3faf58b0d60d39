/*
 * Performs one carousel tick and reposts itself after 5000 ms while there is text to show.
 */
package cn.branonex.coach.utils;

import android.view.View;

class TextCarouselRunnable implements Runnable {
	
	final TextCarousel owner;
	
	TextCarouselRunnable(TextCarousel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A null or empty list, or an index beyond a shrunk list, hides the switcher and stops
		// reposting. With three texts, index 2 shows the third text and wraps to 0.
		if (owner.texts != null && owner.texts.size() > 0 && 
				owner.currentIndex < owner.texts.size()) {
			owner.switcher.setText(owner.texts.get(owner.currentIndex));
			owner.currentIndex = (owner.currentIndex + 1) % owner.texts.size();
			owner.handler.postDelayed(this, 5000);
			owner.switcher.setVisibility(View.VISIBLE);
		} else {
			owner.switcher.setVisibility(View.GONE);
		}
	}
	
}
