/*
 * Builds the table that routes each incoming response type to its handler. registerResponses hands
 * registerHandlers to the CommandDispatcher executor, so it returns at once and all registration
 * happens on the executor's thread. Many types share a single handler instance, several are
 * registered with null, and handlers supplied by the PluginManager are registered between the
 * built-in groups. The closing log line is reached only after the last register call completes
 * without throwing.
 */
package com.qiyukf;

import java.util.HashMap;
import java.util.Map;

class ResponseHandlerRegistry extends ResponseFactory {
    public static class InstanceHolder {
        /**
         * Created when the JVM initializes InstanceHolder, which happens once on first access. The
         * public constructor still lets other code build further registries.
         */
        static ResponseHandlerRegistry instance = new ResponseHandlerRegistry();
    }

    public ResponseHandlerRegistry() {
    }

    @Override
    public void registerResponses() {
        // Registration is deferred to the executor, so handlers are not guaranteed to be
        // registered when registerResponses returns. Each further call queues another full pass
        // that builds fresh handler objects.
        CommandDispatcher.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                registerHandlers();
            }
        });
    }

    // Maps each response type to the handler that processes it; a null handler registers the type without one.
    private void registerHandlers() {
        ResponseFactory responseHandler = this;
        // Every handler here is constructed inside this method, so each run of registerHandlers
        // produces new handler instances for the same types.
        responseHandler.register(LoginCommand.class, new LoginHandler(false));
        responseHandler.register(PacketTimeOrder.class, new PacketTimeOrderHandler());
        responseHandler.register(SyncTeamMemberResponse.class, new SyncTeamMemberHandler());
        responseHandler.register(StringListResponse2.class, new StringListRequestHandler());
        responseHandler.register(TimestampResponse.class, new TimestampResponseHandler(false));
        // EmbeddedPacketHandler is the registered type here despite its name; ForwardMessageAction
        // is the handler that receives it.
        responseHandler.register(EmbeddedPacketHandler.class, new ForwardMessageAction(false));
        responseHandler.register(EmptyAckPacket.class, new DefaultStatHandler());
        responseHandler.register(ItemListPacket.class, new ListResponseConverter());
        // The six types from SyncRequestPacket through EventSubscribeResponse all go to this one
        // SessionEventHandler object, so any state it keeps is shared across them.
        Class<SyncRequestPacket> sessionEventClazz = SyncRequestPacket.class;
        SessionEventHandler sessionEventHandler = new SessionEventHandler();
        responseHandler.register(sessionEventClazz, sessionEventHandler);
        responseHandler.register(NotifyPacket.class, sessionEventHandler);
        responseHandler.register(EventListPacket.class, sessionEventHandler);
        responseHandler.register(StringListResponse.class, sessionEventHandler);
        responseHandler.register(NoOpResponse.class, sessionEventHandler);
        responseHandler.register(EventSubscribeResponse.class, sessionEventHandler);
        // OptionsResponse, Command16Handler, PasswordToggleListener and OptionsNotify share one
        // OptionsResponseHandler. The middle two are registered types, not handlers.
        Class<OptionsResponse> optionsClazz = OptionsResponse.class;
        OptionsResponseHandler optionsHandler = new OptionsResponseHandler();
        responseHandler.register(optionsClazz, optionsHandler);
        responseHandler.register(Command16Handler.class, optionsHandler);
        responseHandler.register(PasswordToggleListener.class, optionsHandler);
        responseHandler.register(OptionsNotify.class, optionsHandler);
        responseHandler.register(AnalyticsHelper.class, null);
        // TalkResponse and StatusCommand share one ThreadUtils3 instance.
        Class<TalkResponse> talkResponseClazz = TalkResponse.class;
        ThreadUtils3 talkResponseHandler = new ThreadUtils3();
        responseHandler.register(talkResponseClazz, talkResponseHandler);
        responseHandler.register(StatusCommand.class, talkResponseHandler);
        responseHandler.register(QueryResponse.class, new QueryResponseHandler());
        responseHandler.register(AiStreamNotify.class, new ArticleDetailsViewModel());
        // AckResponse and SortedItemListResponse share one AckResponseHandler.
        Class<AckResponse> ackClazz = AckResponse.class;
        AckResponseHandler ackHandler = new AckResponseHandler();
        responseHandler.register(ackClazz, ackHandler);
        responseHandler.register(SortedItemListResponse.class, ackHandler);
        responseHandler.register(TeamMsgAckPacket.class, new TeamMsgAckHandler());
        // These three read and ack types are registered without a handler, while the neighbouring
        // TeamMsgAckPacket gets its own TeamMsgAckHandler.
        responseHandler.register(MsgAckNotify.class, null);
        responseHandler.register(TeamMsgReadNotify.class, null);
        responseHandler.register(TeamMsgReadResponse.class, null);
        Class<UseFactoryResponse> useFactoryClazz = UseFactoryResponse.class;
        UseFactoryResponseHandler useFactoryHandler = new UseFactoryResponseHandler();
        responseHandler.register(useFactoryClazz, useFactoryHandler);
        responseHandler.register(ItemListResponse3.class, useFactoryHandler);
        // ScalarResponse, MsgStatusNotify and MsgStatusSyncResponse share one ReceiptHandler.
        Class<ScalarResponse> msgStatusClazz = ScalarResponse.class;
        ReceiptHandler msgStatusHandler = new ReceiptHandler();
        responseHandler.register(msgStatusClazz, msgStatusHandler);
        responseHandler.register(MsgStatusNotify.class, msgStatusHandler);
        responseHandler.register(MsgStatusSyncResponse.class, msgStatusHandler);
        // MsgRevokeResponse, RevokeRequest and EntryListResponse share one RevokeMessageHandler.
        Class<MsgRevokeResponse> msgRevokeClazz = MsgRevokeResponse.class;
        RevokeMessageHandler msgRevokeHandler = new RevokeMessageHandler();
        responseHandler.register(msgRevokeClazz, msgRevokeHandler);
        responseHandler.register(RevokeRequest.class, msgRevokeHandler);
        responseHandler.register(EntryListResponse.class, msgRevokeHandler);
        responseHandler.register(CreateTeamResponse.class, new CreateTeamHandler());
        responseHandler.register(TeamNotify.class, new TeamNotifyHandler());
        responseHandler.register(TimestampedItemsResponse.class, new TeamUpdateObserver());
        responseHandler.register(TeamSyncResponse.class, new TeamSyncHandler());
        responseHandler.register(TeamInfoNotify.class, null);
        // ItemResponse and MemberListResponse share one TeamEventHandler, while TeamMemberNotify
        // just below is registered with null.
        Class<ItemResponse> leaveTeamClazz = ItemResponse.class;
        TeamEventHandler leaveTeamHandler = new TeamEventHandler();
        responseHandler.register(leaveTeamClazz, leaveTeamHandler);
        responseHandler.register(MemberListResponse.class, leaveTeamHandler);
        responseHandler.register(TeamMemberNotify.class, null);
        responseHandler.register(MemberInfoResponse.class, new MemberInfoHandler());
        responseHandler.register(SessionCleanupRequest.class, new SessionCleanupHandler());
        responseHandler.register(SessionCleanupNotify.class, null);
        responseHandler.register(PropertyResponse.class, new TeamUpdateHandler());
        // FriendEventRegistration and EmptyCommandPacket share one FriendEventRegistrationHandler.
        Class<FriendEventRegistration> friendEventRegistrationClazz = FriendEventRegistration.class;
        FriendEventRegistrationHandler friendEventRegistrationHandler = new FriendEventRegistrationHandler();
        responseHandler.register(friendEventRegistrationClazz, friendEventRegistrationHandler);
        responseHandler.register(EmptyCommandPacket.class, friendEventRegistrationHandler);
        responseHandler.register(MemberUpdateResponse.class, new MemberUpdateHandler());
        responseHandler.register(TeamMemberUpdateNotify.class, new TeamMemberUpdateHandler());
        responseHandler.register(TeamMuteResponse.class, new TeamMuteHandler());
        responseHandler.register(UserInfoResponse.class, new UserInfoHandler());
        responseHandler.register(UserInfoNotify.class, new UserInfoNotifyHandler());
        // ItemListResponse4 and ServiceNotifyCommand share a handler; the matching
        // ServiceNotifyAck is registered with null.
        Class<ItemListResponse4> itemListResponse4Clazz = ItemListResponse4.class;
        ItemListResponse4Handler itemListResponse4Handler = new ItemListResponse4Handler();
        responseHandler.register(itemListResponse4Clazz, itemListResponse4Handler);
        responseHandler.register(ServiceNotifyCommand.class, itemListResponse4Handler);
        responseHandler.register(ServiceNotifyAck.class, null);
        responseHandler.register(ServiceSyncResponse.class, new ServiceSyncHandler());
        responseHandler.register(ServiceSyncNotify.class, null);
        responseHandler.register(SubscribeResponse.class, new SubscribeHandler());
        responseHandler.register(ServerStringPacket.class, new ServerStringHandler());
        // AckPacket uses AckHandler2, a different class and instance from the AckHandler that
        // AckNotify gets further down.
        responseHandler.register(AckPacket.class, new AckHandler2());
        responseHandler.register(TimeTagResponse.class, null);
        responseHandler.register(NosConfigResponse.class, new NosConfigHandler());
        // SessionStatePacket, ServerNotifyMessage, FriendListMessage and GetTagsResponse share one
        // FriendObserver, while FriendChangeNotify gets its own FriendChangeHandler.
        Class<SessionStatePacket> sessionStateClazz = SessionStatePacket.class;
        FriendObserver friendListHandler = new FriendObserver();
        responseHandler.register(sessionStateClazz, friendListHandler);
        responseHandler.register(ServerNotifyMessage.class, friendListHandler);
        responseHandler.register(FriendListMessage.class, friendListHandler);
        responseHandler.register(GetTagsResponse.class, friendListHandler);
        responseHandler.register(FriendChangeNotify.class, new FriendChangeHandler());
        // The four session-validation and item-list types share one ResponseDispatcher.
        Class<SessionValidateFailResponse> sessionValidateFailClazz = SessionValidateFailResponse.class;
        ResponseDispatcher sessionValidateFailHandler = new ResponseDispatcher();
        responseHandler.register(sessionValidateFailClazz, sessionValidateFailHandler);
        responseHandler.register(ItemListResponse2.class, sessionValidateFailHandler);
        responseHandler.register(SessionValidateResponse.class, sessionValidateFailHandler);
        responseHandler.register(SessionValidateNotify.class, sessionValidateFailHandler);
        // The largest group: eight types, from ChatPropertyResponse through SessionConfigResponse,
        // share one NotificationDispatcher.
        Class<ChatPropertyResponse> untouchedSyncRequestClazz = ChatPropertyResponse.class;
        NotificationDispatcher untouchedSyncRequestHandler = new NotificationDispatcher();
        responseHandler.register(untouchedSyncRequestClazz, untouchedSyncRequestHandler);
        responseHandler.register(SessionStatusResponse.class, untouchedSyncRequestHandler);
        responseHandler.register(BlackListSyncPacket.class, untouchedSyncRequestHandler);
        responseHandler.register(SelfInfoPacket.class, untouchedSyncRequestHandler);
        responseHandler.register(ListResponse.class, untouchedSyncRequestHandler);
        responseHandler.register(SyncTimestampPacket.class, untouchedSyncRequestHandler);
        responseHandler.register(SingleSessionPacket.class, untouchedSyncRequestHandler);
        responseHandler.register(SessionConfigResponse.class, untouchedSyncRequestHandler);
        // Only the token response gets a handler (QChatLinkHandler); the two notify types after it
        // are registered with null.
        responseHandler.register(QChatTokenResponse.class, new QChatLinkHandler());
        responseHandler.register(QChatLinkNotify.class, null);
        responseHandler.register(QChatTokenNotify.class, null);
        responseHandler.register(AccountListPacket.class, new AccountListHandler());
        responseHandler.register(EmptyResponseCommand.class, new StatReportHandler());
        responseHandler.register(StatReportResponse.class, new StatReportResultHandler());
        // ServerNotifyHandler is the registered type; ServerNotifyProcessor handles it.
        responseHandler.register(ServerNotifyHandler.class, new ServerNotifyProcessor());
        responseHandler.register(AckNotify.class, new AckHandler());
        // The raw cast requires the plugin manager to return a HashMap. Any other Map
        // implementation fails with ClassCastException on the executor thread, and no registration
        // after this point happens.
        HashMap<Class, ResponseHandler> handlers = (HashMap) PluginManager.getInstance().getResponseHandlers();
        // HashMap iteration order is unspecified, so plugin entries are registered in no fixed
        // order. All of them come after the built-in entries above and before those below.
        for (Map.Entry<Class, ResponseHandler> entry : handlers.entrySet()) {
            responseHandler.register(entry.getKey(), entry.getValue());
        }

        responseHandler.register(HistoryRecordResponse.class, null);
        responseHandler.register(StatusNotify.class, new StatusNotifyHandler());
        responseHandler.register(RawPayloadResponse.class, new SessionKeyHandler());
        // Five types, including the ServiceCommand22Handler type, share one RevokeMsgHandler.
        Class<MultiPropertyResponse> writeResultClazz = MultiPropertyResponse.class;
        RevokeMsgHandler writeResultHandler = new RevokeMsgHandler();
        responseHandler.register(writeResultClazz, writeResultHandler);
        responseHandler.register(AppConfigResponse.class, writeResultHandler);
        responseHandler.register(NoopPacket.class, writeResultHandler);
        responseHandler.register(ServiceCommand22Handler.class, writeResultHandler);
        responseHandler.register(WriteResultResponse.class, writeResultHandler);
        // SimpleResponse and NegotiateTransportResponse share one SimpleResponseHandler.
        Class<SimpleResponse> simpleResClazz = SimpleResponse.class;
        SimpleResponseHandler simpleResHandler = new SimpleResponseHandler();
        responseHandler.register(simpleResClazz, simpleResHandler);
        responseHandler.register(NegotiateTransportResponse.class, simpleResHandler);
        // Five types share one SuccessHandler, among them the ServiceCommandHandler packet class
        // (service 7, command "123"), whose unpacked Item2 this handler receives.
        Class<ServiceCommandBase> successClazz = ServiceCommandBase.class;
        SuccessHandler successHandler = new SuccessHandler();
        responseHandler.register(successClazz, successHandler);
        responseHandler.register(ServiceCommandHandler.class, successHandler);
        responseHandler.register(SyncTeamListResponse.class, successHandler);
        responseHandler.register(ServiceCommandResponse.class, successHandler);
        responseHandler.register(ItemListResponse.class, successHandler);
        // DeleteSessionHistoryResponse and SessionInfoRequest share one
        // DeleteSessionHistoryHandler.
        Class<DeleteSessionHistoryResponse> deleteSessionHistoryClazz = DeleteSessionHistoryResponse.class;
        DeleteSessionHistoryHandler deleteSessionHistoryHandler = new DeleteSessionHistoryHandler();
        responseHandler.register(deleteSessionHistoryClazz, deleteSessionHistoryHandler);
        responseHandler.register(SessionInfoRequest.class, deleteSessionHistoryHandler);
        // EntryListResponseBase and EntryListResponse2 share one EntryListHandler.
        Class<EntryListResponseBase> entryListResponse2Clazz = EntryListResponseBase.class;
        EntryListHandler entryListResponse2Handler = new EntryListHandler();
        responseHandler.register(entryListResponse2Clazz, entryListResponse2Handler);
        responseHandler.register(EntryListResponse2.class, entryListResponse2Handler);
        // Five types, from PinResultResponse through PinResultNotify, share one PinResultHandler.
        Class<PinResultResponse> pinResultClazz = PinResultResponse.class;
        PinResultHandler pinResultHandler = new PinResultHandler();
        responseHandler.register(pinResultClazz, pinResultHandler);
        responseHandler.register(ServerTimeResponse.class, pinResultHandler);
        responseHandler.register(SessionInfoResponse.class, pinResultHandler);
        responseHandler.register(PairedResponse.class, pinResultHandler);
        responseHandler.register(PinResultNotify.class, pinResultHandler);
        // SessionResponse, StatusResponse, ServerInfoResponse and SessionSyncResponse share one
        // SessionResponseHandler.
        Class<SessionResponse> sessionClazz = SessionResponse.class;
        SessionResponseHandler sessionHandler = new SessionResponseHandler();
        responseHandler.register(sessionClazz, sessionHandler);
        responseHandler.register(StatusResponse.class, sessionHandler);
        responseHandler.register(ServerInfoResponse.class, sessionHandler);
        responseHandler.register(SessionSyncResponse.class, sessionHandler);
        // Seven pin and message types share one MsgPinObserver.
        Class<PinSaveEvent> pinSaveEventClazz = PinSaveEvent.class;
        MsgPinObserver msgPinObserver = new MsgPinObserver();
        responseHandler.register(pinSaveEventClazz, msgPinObserver);
        responseHandler.register(ServerTimeResponse2.class, msgPinObserver);
        responseHandler.register(PinDeleteEvent.class, msgPinObserver);
        responseHandler.register(MessageKeyResponse.class, msgPinObserver);
        responseHandler.register(PinInfoUpdateEvent.class, msgPinObserver);
        responseHandler.register(MessageRecordResponse.class, msgPinObserver);
        responseHandler.register(PinBatchEvent.class, msgPinObserver);
        // FragDeviceNewGroupBinding is used as a registered type here and shares one
        // DeviceGroupHandler with the two device-group types below.
        Class<FragDeviceNewGroupBinding> fragDeviceBinding = FragDeviceNewGroupBinding.class;
        DeviceGroupHandler fragDeviceHandler = new DeviceGroupHandler();
        responseHandler.register(fragDeviceBinding, fragDeviceHandler);
        responseHandler.register(DeviceGroupResponse.class, fragDeviceHandler);
        responseHandler.register(DeviceGroupNotify.class, fragDeviceHandler);
        responseHandler.register(StickTopSessionMessage.class, new StickTopSessionObserver());
        responseHandler.register(MsgUpdateResponse.class, new MsgUpdateHandler());
        responseHandler.register(MsgThreadResponse.class, new MsgThreadHandler());
        responseHandler.register(CollectResponse.class, new CollectHandler());
        // These four AI and storage types, and GetAiStreamChunksResponse below, are registered
        // with null.
        responseHandler.register(AiAgentListResponse.class, null);
        responseHandler.register(GetMixStorePolicyResponse.class, null);
        responseHandler.register(AiAgentConfigResponse.class, null);
        responseHandler.register(RawBytesResponse.class, null);
        responseHandler.register(AiAgentChatNotify.class, new AiAgentChatNotifyHandler());
        // DiscoveryViewModel and, two lines down, ConfigLiveData are registered types, handled by
        // DefaultHandler and AIAgentSession respectively.
        responseHandler.register(DiscoveryViewModel.class, new DefaultHandler());
        responseHandler.register(AiUserPageResponse.class, new SessionDataHandler());
        responseHandler.register(GetAiStreamChunksResponse.class, null);
        responseHandler.register(ConfigLiveData.class, new AIAgentSession());
        responseHandler.register(AiMessageResponse.class, new AiMessageHandler());
        responseHandler.register(RegenAiMessageResponse.class, new DefaultCommandHandler());
        responseHandler.register(ModifyMsgResponse.class, new ModifyMsgHandler());
        responseHandler.register(ModifyMsgNotify.class, new ModifyMsgNotifyHandler());

        // Written on the executor thread once every register call above, plugin entries included,
        // has completed.
        Logger2.d("ResponseFactoryUI register handlers done");
    }
}
