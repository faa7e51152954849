/*
 * Sets the stored user's fields, builds FillInfoActivity fresh and reads which page fragments it
 * added and whether Skip is visible. Each case depends on the store as it is when the screen is
 * created, so the fields are written before every call to pages(). The cases run in sequence, and
 * each one builds on the fields the previous case left.
 */
package com.bramenia.android.leo.cm.business.login.fillinfo

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.withAppAndServer

/**
 * The rule FillInfoActivity builds its pages by: one page for each missing item of the stored user,
 * in the order role, grade, nickname (a nickname taken from the sign-in provider counts as missing);
 * the other-grade setting asks for the grade again once. Skip is offered only when nothing is
 * required.
 */
@RunWith(RobolectricTestRunner::class)
class FillInfoPagesTest {

    /**
     * Returns the classes of the fragments the new screen holds, in the fragment manager's order,
     * paired with Skip's visibility.
     */
    private fun pages(): Pair<List<Class<*>>, Boolean> {
        val screen = Robolectric.buildActivity(FillInfoActivity::class.java).setup().get()
        val skip = screen.findViewById<View>(R.id.tv_skip).visibility == View.VISIBLE
        return screen.supportFragmentManager.fragments.map { it.javaClass } to skip
    }

    @Test
    fun pagesFollowWhatTheUserLacks() {
        withAppAndServer {
            UserDataStore.isLogged = true
            UserDataStore.role = Role.UNSET.id
            UserDataStore.grade = Grade.UNSET.id
            UserDataStore.nickName = "Ann"
            UserDataStore.nicknameThirdParty = false
            // Role and grade are missing and the nickname is the user's own, so there are two
            // pages and Skip is hidden.
            assertEquals(listOf(SelectRoleFragment::class.java, SelectGradeFragment::class.java) to false, pages())

            UserDataStore.role = Role.TEACHER.id
            UserDataStore.grade = Grade._3.id
            UserDataStore.nicknameThirdParty = true
            // With role and grade set and the nickname coming from the provider, only the nickname
            // page remains and Skip is shown.
            assertEquals(listOf(FillNickNameFragment::class.java) to true, pages())

            UserDataStore.showOtherGradeSetting = true
            // The other-grade flag puts the grade page ahead of the nickname page and hides Skip.
            assertEquals(listOf(SelectGradeFragment::class.java, FillNickNameFragment::class.java) to false, pages())
            // Creating the screen clears the flag, so a second screen would not ask again.
            assertFalse(UserDataStore.showOtherGradeSetting)
        }
    }

    @Test
    fun otherGradePageStaysWhenTheScreenIsRecreated() {
        withAppAndServer {
            UserDataStore.isLogged = true
            UserDataStore.role = Role.TEACHER.id
            UserDataStore.grade = Grade._3.id
            UserDataStore.nickName = "Ann"
            UserDataStore.nicknameThirdParty = true
            UserDataStore.showOtherGradeSetting = true
            // The flag is cleared on first creation, yet the recreated screen must still show two
            // pages and hide Skip. The page list therefore has to survive recreation instead of
            // being rebuilt from the cleared flag.
            val screen = Robolectric.buildActivity(FillInfoActivity::class.java).setup().recreate().get()
            assertEquals(2, screen.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
            assertFalse(screen.findViewById<View>(R.id.tv_skip).visibility == View.VISIBLE)
        }
    }
}
