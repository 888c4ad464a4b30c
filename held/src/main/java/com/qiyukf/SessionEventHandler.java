/*
 * Routes decoded responses by command id. It either passes them back through dispatchEvent to the
 * code waiting on a request, or pushes received events to TeamCache.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.event.model.Event;

import java.util.ArrayList;

public class SessionEventHandler extends AbstractEventDispatcher {

    @Override
    public void handleResponse(Response2 response) {
        switch (response.getCommandId()) {
            case 1: {
                // On success, the pending EventRequest is fetched for this packet and the server's
                // event id is copied onto its event before dispatching. On failure, null is
                // dispatched.
                SyncRequestPacket sync = (SyncRequestPacket) response;
                if (sync.isSuccess()) {
                    EventRequest request = (EventRequest) CommandDispatcher.getInstance().getRequest(sync);
                    EventImpl event = request.getEvent();
                    event.setEventId(sync.getEventId());
                    dispatchEvent(sync, event);
                } else {
                    dispatchEvent(sync, null);
                }
                break;
            }
            case 2: {
                NotifyPacket notify = (NotifyPacket) response;
                // A single pushed event is wrapped in a one-element list, because
                // TeamCache.notifyEvents takes a list.
                ArrayList<Event> events = new ArrayList<>(1);
                events.add(new EventImpl(notify.getEventData()));
                TeamCache.notifyEvents(events);
                break;
            }
            // Commands 3 and 4 share one response type and are both answered with the name list.
            case 3:
            case 4: {
                StringListResponse subResponse = (StringListResponse) response;
                dispatchEvent(subResponse, subResponse.getNames());
                break;
            }
            case 5: {
                NoOpResponse eventQueryResp = (NoOpResponse) response;
                dispatchEvent(eventQueryResp, null);
                break;
            }
            case 6:
            case 7: {
                EventSubscribeResponse queryResponse = (EventSubscribeResponse) response;
                dispatchEvent(queryResponse, queryResponse.getSubscribeResults());
                break;
            }
            case 9: {
                EventListPacket packet = (EventListPacket) response;
                TeamCache.notifyEvents(packet.getEvents());
                break;
            }
            // Any other command id is ignored.
            default: {
            }
        }
    }
}
