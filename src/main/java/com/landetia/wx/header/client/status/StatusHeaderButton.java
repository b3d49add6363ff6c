/*
 * Shows the overall message status as the button image and tooltip, updated from
 * StatusChangeEvents. A click toggles a popup listing current status messages grouped by status,
 * and action events show a separate centred popup. The status popup's contents are rebuilt from
 * Messages.getInstance().getStatusMessages() on each opening, through buildByStatus and
 * addMessageInfoForStatus. The action popup is a fresh widget for every event, optionally hidden
 * by a timer.
 */
package com.landetia.wx.header.client.status;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.i18n.client.HasDirection;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.safehtml.shared.SimpleHtmlSanitizer;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.DecoratedPopupPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PopupPanel;
import com.landetia.wx.common.client.messages.MessageInfo;
import com.landetia.wx.common.client.messages.MessageStatus;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.common.client.messages.StatusChangeEvent;
import com.landetia.wx.common.client.messages.StatusChangeEventHandler;
import com.landetia.wx.header.client.HeaderButton;
import com.landetia.wx.header.client.WxHeaderResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * HeaderButton showing status of messages and opening of message dialog when
 * activated. Button shows different color depending on message status
 */
public final class StatusHeaderButton extends HeaderButton implements StatusChangeEventHandler {
    private static final Logger logger = Logger.getLogger(StatusHeaderButton.class.getName());
    protected static final WxHeaderResources.WxHeaderCss CSS = WxHeaderResources.INSTANCE.css();

    private PopupPanel statusPopup;

    public StatusHeaderButton(){
        super(RESOURCES.statusOk(), MESSAGES.status(), MESSAGES.statusOk());
        this.setIdAttribute("StatusHeaderButton");
        statusPopup =  new PopupPanel();
        statusPopup.setAutoHideEnabled(true);
        // Clicks on the button itself do not trigger auto-hide, which leaves handleOnClick to
        // decide between showing and hiding.
        statusPopup.addAutoHidePartner(getElement());
        statusPopup.addStyleName(CSS.statusDialogPanel());
        statusPopup.setAnimationEnabled(true);
    }

    @Override
    protected void handleOnClick(ClickEvent event) {
        logger.info("clicked header status button");
        // Contents are rebuilt on every opening, so the popup reflects the messages at that
        // moment.
        if(!statusPopup.isShowing()){
            statusPopup.setWidget(getStatusPopupPanel());
            statusPopup.showRelativeTo(this);
        }else{
            statusPopup.hide();
        }
    }

    private HorizontalPanel getStatusPopupPanel() {
        FlexTable flexTable = GWT.create(FlexTable.class);
        flexTable.setCellPadding(3);
        flexTable.setWidth("100%");
        // Only cell (0, 1) is aligned to the end edge, which is the right side in left-to-right
        // layout.
        flexTable.getCellFormatter().setHorizontalAlignment(0, 1,
                HasHorizontalAlignment.HorizontalAlignmentConstant.endOf(HasDirection.Direction.LTR));
        flexTable.setStylePrimaryName(CSS.statusDialogText());

        // Group messages by status
        Map<MessageStatus, List<MessageInfo>> infoByStatus = buildByStatus(Messages.getInstance().getStatusMessages().values());

        // Groups are added in the order ERROR, NO_CONNECTION, WARNING, OK. Statuses other than
        // these four get no rows.
        addMessageInfoForStatus(flexTable, RESOURCES.statusError(), infoByStatus.get(MessageStatus.ERROR));
        addMessageInfoForStatus(flexTable, RESOURCES.statusNoConnection(), infoByStatus.get(MessageStatus.NO_CONNECTION));
        addMessageInfoForStatus(flexTable, RESOURCES.statusWarning(), infoByStatus.get(MessageStatus.WARNING));
        // Add OK default
        addMessageInfoForStatus(flexTable, RESOURCES.statusOk(), infoByStatus.get(MessageStatus.OK));

        HorizontalPanel popupContainer = new HorizontalPanel();
        popupContainer.add(flexTable);
        popupContainer.setSpacing(5);

        return popupContainer;
    }

    @SuppressWarnings("deprecation")
    protected void addMessageInfoForStatus(FlexTable flexTable, ImageResource imageResource, List<MessageInfo> messageInfoList){
        // No messages - do not add image row
        if(messageInfoList.isEmpty()){
            return;
        }
        // Image for status group
        int numRows = flexTable.getRowCount();
        // The group's image row goes at the current end of the table. setColSpan makes cell 1 of
        // that row span two columns.
        flexTable.setWidget(numRows, 0, new Image(imageResource));
        flexTable.getFlexCellFormatter().setColSpan(numRows, 1, 2);

        // Each type with own resource text
        for(MessageInfo messageInfo: messageInfoList){
            numRows++;
            // Example: an empty table with two ERROR messages puts the header in row 0 and the
            // messages in rows 1 and 2. The next group's header then lands in row 3.
            flexTable.insertRow(numRows);
            flexTable.setHTML(numRows, 0, messageInfo.getResourceTypeDisplayText());
            if(messageInfo.getAdditionalInfo() != null && messageInfo.getAdditionalInfo().length() > 0){
                // Additional info passes through SimpleHtmlSanitizer before being set as HTML. The
                // cell is left empty when the info is null or empty.
                flexTable.setHTML(numRows, 1, SimpleHtmlSanitizer.sanitizeHtml(messageInfo.getAdditionalInfo()));
            }
        }
    }

    /**
     * Groups messages to same List based on status enum value
     */
    protected Map<MessageStatus, List<MessageInfo>> buildByStatus(Collection<MessageInfo> messageInfos) {
        Map<MessageStatus, List<MessageInfo>> messageByStatus = new HashMap<MessageStatus, List<MessageInfo>>();
        // Add empty default lists to be able to always append to the list
        for(MessageStatus messageStatus : MessageStatus.values()){
            // Pre-filling every status key means the later get calls return a list to append to.
            messageByStatus.put(messageStatus, new ArrayList<MessageInfo>());
        }
        for(MessageInfo messageInfo : messageInfos){
            messageByStatus.get(messageInfo.getMessageStatus()).add(messageInfo);
        }
        return messageByStatus;
    }

    @Override
    public void onStatusChange(StatusChangeEvent event) {
        logger.info("onStatusChange: " + event.getMessageStatus());
        MessageStatus messageStatus = event.getMessageStatus();
        // ERROR, and any status not named in the cases, falls to the error image and tooltip.
        switch (messageStatus) {
        case OK:
            updateImage(RESOURCES.statusOk());
            setToolTip(MESSAGES.statusOk());
            break;
        case WARNING:
            updateImage(RESOURCES.statusWarning());
            setToolTip(MESSAGES.statusWarning());
            break;
        case NO_CONNECTION:
            updateImage(RESOURCES.statusNoConnection());
            setToolTip(MESSAGES.statusNoConnection());
            break;
            // All the rest
        default:
            updateImage(RESOURCES.statusError());
            setToolTip(MESSAGES.statusError());
            break;
        }
    }

    @Override
    public void onActionChange(StatusChangeEvent event) {
        logger.info("onActionChange: " + event.getMessageStatus());
        // Create a new popup for this widget.
        final DecoratedPopupPanel simplePopup = new DecoratedPopupPanel(true);
        simplePopup.ensureDebugId("action-simplePopup");
        simplePopup.setWidth("200px");
        simplePopup.setWidget(new HTML(event.getActionMessage()));

        // Position the popup horizontally centered below the header
        int left = Window.getClientWidth() / 2 - 100;
        // Fixed pixel offset that places the popup below the header.
        int top = 87; // Header area
        simplePopup.setPopupPosition(left, top);

        // Show the popup
        simplePopup.show();
        if(event.isAutoHide()){
            // Hide automatically after a delay
            Timer timer = new Timer(){
                @Override
                public void run() {
                    simplePopup.hide();
                }
            };
            // The popup hides after 5000 ms. Without autoHide it stays until the user clicks
            // outside it.
            timer.schedule(5000); // 5s
        }
    }

}
