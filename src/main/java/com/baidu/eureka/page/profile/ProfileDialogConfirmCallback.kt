/*
 * On confirmation, passes the card held in cardInfoV1 to updateCard and then calls
 * refreshAfterSave, in that order.
 */
package com.baidu.eureka.page.profile

import com.baidu.eureka.network.CardInfo

class ProfileDialogConfirmCallback(private val viewModel: ProfileViewModel) : DialogViewModel.ConfirmCallback {
    override fun onConfirm() {
        val cardInfo: CardInfo = viewModel.cardInfoV1.cardInfo
        viewModel.updateCard(cardInfo)
        viewModel.refreshAfterSave()
    }
}
