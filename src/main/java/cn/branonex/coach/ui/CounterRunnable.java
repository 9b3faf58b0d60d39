package cn.branonex.coach.ui;

/**
 * Counts up to the score one step every 100 ms, right-aligning the digits in the switchers.
 */
class CounterRunnable implements Runnable {
  final SignScoreActivity activity;

  CounterRunnable(SignScoreActivity activity) {
    this.activity = activity;
  }

  /**
   * Runs every 100 ms until the counter passes the score. The digits are right-aligned in the
   * switchers.
   */
  @Override
  public void run() {
    try{
      activity.counter++;
      // Once the counter exceeds the score, the runnable stops reposting, and it ends on the score
      // itself.
      if (activity.counter > activity.score){
        return;
      } else {
        // The next tick is posted before the display update, so an exception while drawing does
        // not stop the count.
        activity.handler.postDelayed(this, 100L);
        String val = String.valueOf(activity.counter);
        int maxLen = String.valueOf(activity.score).length();
        int curLen = val.length();
        // Left-pads with spaces to the score's width. For example, score 120 and counter 7 give "
        // 7".
        if (curLen < maxLen){
          for (int i=0;i<maxLen - curLen;i++){
            val = " " + val;
          }
        }
        if (val.length() == maxLen){
          for(int i=maxLen - 1;i>=0;i--) {
            Character ch = val.charAt(i);
            // A switcher is only updated when its character changes, which avoids replaying its
            // animation.
            if (!ch.equals(activity.switchers.get(i).getTag())){
              activity.switchers.get(i).setText(ch.toString());
              activity.switchers.get(i).setTag(ch);
            }
          }
        } else {
          val = String.valueOf(activity.score);
          for(int i=val.length() - 1;i>=0;i--) {
            Character ch = val.charAt(i);
            if (!ch.equals(activity.switchers.get(i).getTag())){
              activity.switchers.get(i).setText(ch.toString());
              activity.switchers.get(i).setTag(ch);
            }
          }
        }

      }
    }catch (Exception e){
    }
  }
}
