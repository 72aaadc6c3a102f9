package com.rennonix.activitys.assistancetostartup

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rennonix.R
import com.rennonix.activitys.assistancetostartup.model.AssistanceToStartupRequestResponseModel
import com.rennonix.activitys.dashboard.DashboardActivity
import com.rennonix.adapters.AssistanceToStartupAdapter
import com.rennonix.commonfunction.CommonFunction
import com.rennonix.commons.constantstring.ConstantStrings
import com.rennonix.commons.customprogressbar.CustomProgressbar
import com.rennonix.commons.webservicefunctions.WebServiceFunctions

import org.json.JSONObject

class AssistanceToStartupFragment : Fragment(),
  AssistanceToStartupResponse {

  var assistanceToStartUpRequestResponseModel: AssistanceToStartupRequestResponseModel?=null

  var isCameFromAssistanceToStartup  = false
  var isCameFromNodalInstitute  = false
  var isCameFromStartUpRecall  = false

  var progressbar = CustomProgressbar()
  var gson = Gson()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_assistance_to_startup, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    prerequisites()
  }

  private fun prerequisites() {

    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
    (activity as DashboardActivity).findViewById<CardView>(R.id.cardViewProfile).visibility = View.VISIBLE
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgStartupLogo).visibility = View.GONE
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgProfile).visibility = View.GONE
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgFilter).visibility = View.GONE
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgRightMenu).visibility = View.GONE

    (activity as DashboardActivity).findViewById<TextView>(R.id.tv_page_title).text = resources.getText(R.string.page_title_assistance_to_startup)
    (activity as DashboardActivity).findViewById<ImageView>(R.id.imgBack).setOnClickListener {
      (activity as DashboardActivity).backButtonClicked()
    }
    loadAssistanceToStartUpListFromServer()
  }

  private fun loadAssistanceToStartUpListFromServer() {

    var urlConstant:String = ""
    if( isCameFromAssistanceToStartup) {
      urlConstant =
        WebServiceFunctions.urlNodalAssistanceToStartupList + "page=" + ConstantStrings.kPage + "&" +
                "pageSize=" + ConstantStrings.kPageSize + "&status=&appNo=&schemeId="
    } else if( isCameFromStartUpRecall) {
      urlConstant = WebServiceFunctions.urlNodalAssistanceToStartupList +"page=" +
              ConstantStrings.kPage +"&pageSize=" +
              ConstantStrings.kPageSize+"&status=8&appNo=&schemeId="
    } else if( isCameFromNodalInstitute) {
      urlConstant = WebServiceFunctions.urlNodalInstituteAppFormList +"page=" +
              ConstantStrings.kPage +"&pageSize=" +
              ConstantStrings.kPageSize+"&status=8&appNo=&schemeId="
    }
    if (CommonFunction().isOnline()) {
      progressbar.show(context,getString(R.string.msgProgressBarPleaseWait))
      AssistanceToStartupWorker(this).getAssistanceToStartupList(urlConstant,requireContext())
    } else {
      Handler(Looper.getMainLooper()).post {
        Toast.makeText(
          context,
          resources.getString(R.string.msgInterNetConnectionError),
          Toast.LENGTH_SHORT
        ).show()
      }
    }
  }

  override fun onAssistanceToStartupListRequestResponseSuccess(response: JSONObject) {
    progressbar.dialog.dismiss()
    if (view == null) return
    println(response)
    val jsonResponse =  JsonParser().parse(response.toString()) as JsonObject
    assistanceToStartUpRequestResponseModel = gson.fromJson(jsonResponse, AssistanceToStartupRequestResponseModel::class.java)

    loadDataToControl()
  }

  private fun loadDataToControl() {
    if(assistanceToStartUpRequestResponseModel?.items!!.size>0) {
      val layoutAnimationController =
        AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_down_to_up)
      var linearLayoutManager = LinearLayoutManager(activity)
      linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
      requireView().findViewById<RecyclerView>(R.id.recyclerView_assistance_to_startup).layoutManager = linearLayoutManager
      requireView().findViewById<RecyclerView>(R.id.recyclerView_assistance_to_startup).layoutAnimation = layoutAnimationController
      requireView().findViewById<TextView>(R.id.tv_assistance_to_startup_no_datafound).visibility = View.GONE
      requireView().findViewById<RecyclerView>(R.id.recyclerView_assistance_to_startup)?.adapter = AssistanceToStartupAdapter(assistanceToStartUpRequestResponseModel!!.items,requireContext()) { itemDto ->
      }
    }
    else {
      requireView().findViewById<TextView>(R.id.tv_assistance_to_startup_no_datafound).visibility = View.VISIBLE
    }
  }

  override fun onAssistanceToStartupListResponseFailed(response: JSONObject) {
    progressbar.dialog.dismiss()
    println(response)
  }
}
