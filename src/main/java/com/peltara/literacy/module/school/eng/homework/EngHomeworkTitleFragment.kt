package com.peltara.literacy.module.school.eng.homework

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseFragment2
import com.peltara.literacy.databinding.FragmentEngHomeworkTitleBinding
import com.peltara.literacy.entity.school.HomeWorkDetailBean
import com.peltara.literacy.module.school.adapter.homework.EngHomeworkTitleAdapter

/**
 * A simple [Fragment] subclass.
 * Use the [EngHomeworkTitleFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class EngHomeworkTitleFragment : BaseFragment2() {

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param homework Homework detail object.
         * @return A new instance of fragment EngHomeworkTitleFragment.
         */
        @JvmStatic
        fun newInstance(homework: HomeWorkDetailBean): EngHomeworkTitleFragment {
            // detail is kept in the arguments, so it is restored when the system recreates the
            // fragment.
            val fragment = EngHomeworkTitleFragment()
            val bundle = Bundle()
            bundle.putSerializable("homework_detail", homework)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var adapter: EngHomeworkTitleAdapter? = null
    private var detail: HomeWorkDetailBean? = null

    override fun initArguments(args: Bundle?) {
        detail = args?.getSerializable("homework_detail") as? HomeWorkDetailBean
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_eng_homework_title
    }


    /**
     * The list is set up only when the host is a BaseActivity. Otherwise the view stays empty.
     */
    override fun initView(rootView: View?) {
        val binding = getBinding<FragmentEngHomeworkTitleBinding>() ?: return
        // The host, not the top activity: a page the system recreates is not on top yet here.
        val activity = getActivity() as? BaseActivity
        if (activity != null) {
            binding.rvContents.layoutManager =
                LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
            adapter = EngHomeworkTitleAdapter(activity)
            binding.rvContents.adapter = adapter
            // A null detail is passed to the adapter unchanged.
            adapter?.setData(detail)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Turns off the base class's automatic play animation for this fragment.
     */
    override fun isAutoProcessPlayAnim(): Boolean {
        return false
    }

}
