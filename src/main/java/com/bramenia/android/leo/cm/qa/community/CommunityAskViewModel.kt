/*
 * Publishes a community question from optional text and an optional image as a multipart form,
 * then stores the returned id in page state. Grade and subject sit in the same LiveData state, and
 * publishInternal reads them from there. So initGradeCourse or updateGradeCourse should run before
 * publish. Loading is shown on the given activity for the length of the request.
 */
package com.bramenia.android.leo.cm.qa.community

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.ImageUtils
import com.bramenia.cm.network.RetrofitFactoryV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.setState
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CommunityAskViewModel : ViewModel() {

    private val pageStateData = MutableLiveData(CommunityAskPageState())
    val pageState: LiveData<CommunityAskPageState>
        get() = pageStateData

    /**
     * Built on first use through the service getter, so no Retrofit proxy exists until a publish.
     */
    private val serviceLazy = lazy {
        RetrofitFactoryV2.create(CommunityService::class.java)
    }

    private suspend fun publishInternal(text: String, imgUri: Uri?): Long {
        val imgFile = if (imgUri != null) {
            // Glide's submit().get() blocks until the bitmap decodes, so it runs on the IO
            // dispatcher.
            val bitmap = withContext(Dispatchers.IO) {
                Glide.with(AppContextHolder.context).asBitmap().load(imgUri).submit().get()
            }
            // If compression yields null, an empty byte array is still sent as the image part.
            RequestBody.create(MediaType.parse("image/jpg"), ImageUtils.compressToJpeg(bitmap) ?: ByteArray(0))
        } else null
        // The LiveData starts with a default state, so value is never null here. Without an init
        // call, the default GradeSubject ids are sent.
        val gradeSubject = pageStateData.value!!.gradeSubject
        val grade = gradeSubject.grade.id.toString()
        val course = gradeSubject.subject.id.toString()

        return service.submitQuestion(
            MultipartBody.Builder().run {
                if (imgFile != null)
                    addFormDataPart("imgFiles", "image.jpg", imgFile)
                addFormDataPart("grade", grade)
                addFormDataPart("course", course)
                setType(MultipartBody.FORM)
                // Empty text adds no questionsText part, so an image-only question carries just
                // the image, grade and course.
                if (text.isNotEmpty())
                    addFormDataPart("questionsText", text)
                build()
            }
        )
    }

    val service: CommunityService
        get() = serviceLazy.value

    fun publish(text: String, imgUri: Uri?, activity: FragmentActivity) {
        viewModelScope.rxLaunch<Long> {
            onRequest = {
                activity.showActivityLoading()
                publishInternal(text, imgUri)
            }
            // Stores the returned id so observers can react to the successful publish.
            onSuccess = {
                pageStateData.setState {
                    copy(publishSuccessId = it)
                }
                activity.hideActivityLoading()
            }
            // Failure leaves the state unchanged, so publishSuccessId keeps its earlier value.
            onFailure = {
                activity.hideActivityLoading()
            }
        }
    }

    fun initGradeCourse() {
        val grade = Grade.fromId(CMUserDelegate.grade).let {
            // UNSET or PRE in the user's stored grade becomes _1, and the subject always starts as
            // MATH.
            when (it) {
                Grade.UNSET, Grade.PRE -> Grade._1
                else -> it
            }
        }

        pageStateData.setState {
            copy(
                gradeSubject = GradeSubject(grade, Subject.MATH),
            )
        }
    }

    fun updateGradeCourse(grade: Grade, course: Subject) {
        pageStateData.setState {
            copy(
                gradeSubject = GradeSubject(grade, course),
            )
        }
    }

    /**
     * Sets publishSuccessId back to -1 and grade and subject to their defaults.
     */
    fun resetViewModel() {
        pageStateData.setState {
            CommunityAskPageState()
        }
    }
}
