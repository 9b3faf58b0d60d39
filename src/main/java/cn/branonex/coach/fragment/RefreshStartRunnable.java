/*
 * StudentListFragment.onViewCreated posts this so that the first load shows the refresh spinner
 * and requests the students after the current UI-thread work.
 */
package cn.branonex.coach.fragment;

class RefreshStartRunnable implements Runnable {
    final StudentListFragment fragment;

    RefreshStartRunnable(StudentListFragment studentListFragment) {
        this.fragment = studentListFragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.getStudents();
    }
}
