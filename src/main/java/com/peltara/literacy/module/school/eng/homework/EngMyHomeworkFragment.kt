/*
 * Shows one user's submitted homework: author, level tag, edit times, an evaluation panel with a
 * score and three sub-scores, the content list, praise and share buttons, and a comment list
 * fetched from the server. The bean travels through newInstance's argument bundle, is read back in
 * initArguments, and is rendered by setHomeworkDetail from initView; a host may call
 * setHomeworkDetail again to show another homework. Rendering starts getCommentList and
 * handlePraise, and a praise click runs handlePraise again once the server replies. userHomework,
 * praiseState and canPraise are the state these paths share.
 */
package com.peltara.literacy.module.school.eng.homework

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseFragment2
import com.peltara.literacy.base.extension.setItemDecoration
import com.peltara.literacy.databinding.FragmentMyHomewrkBinding
import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.literacy.entity.school.homework.HomeworkPraiseBean
import com.peltara.literacy.entity.school.homework.HomeworkTeacherAnalyzeBean
import com.peltara.literacy.entity.school.homework.HomeworkUserBean
import com.peltara.literacy.module.school.adapter.homework.EngMyHomeworkAdapter
import com.peltara.literacy.module.school.adapter.homework.EngTeacherAnalyzeAdapter
import com.peltara.literacy.module.school.eng.adapter.EngHomeworkEventListener
import com.peltara.literacy.module.school.system.ui.DialogUtil
import com.peltara.literacy.objects.decoration.SimpleDivider
import io.reactivex.functions.Consumer

class EngMyHomeworkFragment : BaseFragment2() {

    /**
     * Set by the host through setHomeworkEventListener; while null, edit clicks do nothing.
     */
    private var mListener: EngHomeworkEventListener? = null
    /**
     * Replaced on each setHomeworkDetail call, and its praise_num is overwritten in place when a
     * praise reply arrives.
     */
    private var userHomework: HomeworkUserBean? = null
    private var adapter: EngMyHomeworkAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_my_homewrk

    override fun isAutoProcessPlayAnim(): Boolean = false

    override fun initView(view: View?) {
        setHomeworkDetail(userHomework)
    }

    override fun initArguments(args: Bundle?) {
        super.initArguments(args)
        // as? yields null when the key is missing or holds another type, and setHomeworkDetail
        // then renders empty fields.
        userHomework = args?.getSerializable("user_homework") as? HomeworkUserBean
    }

    @SuppressLint("SetTextI18n")
    fun setHomeworkDetail(userHomework: HomeworkUserBean?) {
        // Stored before rendering so getCommentList, handlePraise and onClick, which all read the
        // field, use this homework; this happens even when the binding below is null and nothing
        // is drawn.
        this.userHomework = userHomework

        val binding = binding as FragmentMyHomewrkBinding?
        binding?.run {
            // 作业列表
            rvContents.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // A fresh adapter is built on every call, replacing the one held in the field.
            adapter = EngMyHomeworkAdapter(activity, TIP)
            rvContents.adapter = adapter
            imageLoad(userHomework?.user_avatar_url ?: "").into(ivUserAvatar)
            tvUserName.text = userHomework?.user_nick
            setVisibility(userHomework?.show_level == 1, ivyDifficulty)
            ivyDifficulty.text = userHomework?.level_title
            // The analysis panel is shown only with an evaluation; its fields below are still set,
            // falling back to 0 progress and null text.
            setVisibility(userHomework?.evaluation != null, llAnalyze.root)
            // Equal times mean the homework was never edited, so only the creation time is shown;
            // two null times also count as equal.
            if (userHomework?.update_time == userHomework?.create_time) {
                tvEditInfo.visibility = View.GONE
                tvEditTime.text = userHomework?.create_time.toString()
            } else {
                tvEditInfo.text = "${userHomework?.update_time} | 最近修改"
                tvEditTime.text = "${userHomework?.create_time} | 首次提交"
                tvEditInfo.visibility = View.VISIBLE
            }
            // 评分
            llAnalyze.tvScore.text = userHomework?.run { evaluation?.score?.toInt()?.toString() }
            // 发音准确度
            llAnalyze.vAccuracy.setProcess(userHomework?.evaluation?.pronunciation_score ?: 0f)
            llAnalyze.tvAccuracyEvaluation.text = userHomework?.evaluation?.pronunciation_level
            // 流畅度
            llAnalyze.vFluency.setProcess(userHomework?.evaluation?.fluency_score ?: 0f)
            llAnalyze.tvFluencyEvaluation.text = userHomework?.evaluation?.fluency_level
            // 完整度
            llAnalyze.vComplete.setProcess(userHomework?.evaluation?.integrity_score ?: 0f)
            llAnalyze.tvCompleteEvaluation.text = userHomework?.evaluation?.integrity_level

            setVisibility(userHomework?.is_star == 1, ivHomeworkFeatured)
            setVisibility(userHomework?.shareInfo != null, ivHomeworkShare)
            // 列表赋值
            val list = arrayListOf<HomeWorkContentBean>()
            val content: List<HomeWorkContentBean>? = userHomework?.content
            // A null homework or null content yields an empty list, so the adapter always receives
            // a non-null list.
            list.addAll(if (userHomework == null || content == null) arrayListOf<HomeWorkContentBean>() else content)
            adapter?.setData(list)
            adapter?.notifyDataSetChanged()
            // Loads comments for the id just stored; its reply rebuilds the comment list and
            // scrolls to the top again.
            getCommentList()
            // These three views are exactly the ids onClick branches on.
            setListeners(ivyEditHomework, ivPraise, ivHomeworkShare)
            tvCommentAmount.text = "评论 ${userHomework?.comment_num}"
            // Overwrites the tvEditTime text from the branch above with the first-submission
            // format in both cases.
            tvEditTime.text = "${userHomework?.create_time} | 首次提交"
            // Only the value 1 counts as praised; any other value, or a null homework, shows the
            // unpraised icon.
            praiseState = userHomework?.has_praise == 1
            handlePraise()
            scrollContent.scrollTo(0, 0)
        }
    }

    private var praiseState = false
    /**
     * Reset only inside the success consumer, so a second tap before the reply is ignored.
     */
    private var canPraise = true // 请求返回前不重复点赞

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // 编辑作业
            R.id.ivyEditHomework -> {
                mListener?.onChangeHomework(userHomework?.level ?: 1)
            }
            // 给作业点赞
            R.id.ivPraise -> {
                if (canPraise) {
                    canPraise = false
                    httpPost("api/m-course/homework/setHomeworkPraise")
                            .form("userHomeworkId", userHomework?.id)
                            .result(HomeworkPraiseBean::class.java)
                            .subscribe(Consumer {
                                // The reply decides the new state; copying praise_num into the
                                // stored bean lets handlePraise and later renders show the new
                                // count.
                                praiseState = it.has_praise
                                userHomework?.run {
                                    praise_num = it.praise_num
                                }
                                handlePraise()
                                canPraise = true
                            })
                }
            }
            // 作业分享
            R.id.ivHomeworkShare -> {
                // Runs only when shareInfo exists, the same condition that makes the share icon
                // visible; a detached fragment has no activity and shows nothing.
                userHomework?.shareInfo?.run {
                    val shareInfo = this
                    activity?.let { activity ->
                        DialogUtil().showLandscapeShareDialog(activity, shareInfo)
                    }
                }
            }
        }
    }

    private fun handlePraise() {
        val binding = binding as FragmentMyHomewrkBinding?
        binding?.run {
            if (praiseState) {
                imageLoad(R.drawable.icon_homework_praise).into(ivPraise)
            } else {
                imageLoad(R.drawable.icon_homework_unpraise).into(ivPraise)
            }
            // praise_num is shown as given, and blank when there is no homework or count.
            tvPraiseCount.text = userHomework?.praise_num ?: ""
        }
    }

    fun setHomeworkEventListener(listener: EngHomeworkEventListener) {
        mListener = listener
    }

    private fun getCommentList() {
        // Each reply rebuilds the layout manager and adapter for rvAnalyze rather than updating
        // the old ones.
        httpGet("api/m-course/homework/getUserHomeworkCommentList")
                .form("userHomeworkId", userHomework?.id)
                .resultList(HomeworkTeacherAnalyzeBean::class.java)
                .subscribe(Consumer {
                    (binding as FragmentMyHomewrkBinding?)?.run {
                        // 1、评论数据
                        ivyComment.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                        // 2、评论列表
                        rvAnalyze.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                        rvAnalyze.adapter = EngTeacherAnalyzeAdapter(activity, it)
                        // The divider size is 15dp converted to pixels.
                        rvAnalyze.setItemDecoration(SimpleDivider(MathUtil.dip2px(15f), 0))
                        scrollContent.scrollTo(0, 0)
                    }
                })
    }

    companion object {
        /**
         * Passed as the second argument to EngMyHomeworkAdapter in setHomeworkDetail.
         */
        const val TIP = "EngMyHomeworkFragment"
        @JvmStatic
        fun newInstance(userHomework: HomeworkUserBean?) =
                EngMyHomeworkFragment().apply {
                    // The key must match the one initArguments reads, or the fragment opens with
                    // no homework.
                    arguments = Bundle().apply {
                        putSerializable("user_homework", userHomework)
                    }
                }
    }
}
