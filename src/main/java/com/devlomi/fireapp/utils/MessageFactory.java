/*
 * Builds outgoing chat messages from a target user (a single chat, a group or a broadcast) plus
 * content, then saves and sends them through LocalDatabase. MessageBuilder collects the inputs.
 * Its build() picks a private create method by numeric type code, attaches any quoted message,
 * fans copies out to broadcast members, then saves and sends; buildAll() does the same for a list
 * of contacts, one message per contact. Audio and photo sources are copied or compressed into a
 * new media file first, while video, file and voice messages point at the path given.
 * forwardMessage clones an existing message into another chat in the same save-then-send order.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.devlomi.fireapp.activities.placespicker.Place;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.RealmAttachment;
import com.devlomi.fireapp.model.realms.RealmMessage;
import com.devlomi.fireapp.model.realms.RealmStringSet;
import com.devlomi.fireapp.model.realms.User;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.contacts.model.ContactModel;
import app.core.data.model.types.MessageTypeUtils;

public class MessageFactory {

    /**
     * Copies the audio into a new type-9 media file, which the message points at. If that copy
     * throws, the error is logged and null is returned instead of a message.
     */
    private static Message createAudioMessage(User user, String path, String audioName) {
        String chatId = user.getUid();
        Message message = new Message();

        String phone = UserSession.currentUserPhone();

        File audioFile = new File(path);
        // Size is measured on the source before copying and formatted by MediaUtils.formatSize;
        // the second argument is true in every call in this class.
        String fileSize = MediaUtils.formatSize(audioFile.length(), true);

        // The new media file gets type code 9 and the source's extension, so the copy keeps the
        // original extension.
        File newAudioFile = FileUtils.createMediaFile(9, MediaUtils.getExtension(path));
        try {

            FileCopier.copy(audioFile, newAudioFile);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        message.setLocalPath(newAudioFile.getPath());
        message.setType(9);
        message.setSenderId(UserSession.currentUid());
        message.setReceiverId(chatId);
        // The timestamp is the current time in epoch milliseconds, stored as a decimal String.
        message.setTimestamp(String.valueOf(new Date().getTime()));
        message.setChatId(chatId);
        message.setStatus(0);
        message.setFlag(1);
        message.setOwnerPhone(phone);
        message.setFileSize(fileSize);
        message.setExtra(audioName);
        // The group flag is only ever set to true here; for a non-group user it keeps whatever
        // Message defaults to.
        if (user.isGroupBool())
            message.setGroup(true);
        return message;
    }


    private static Message createVoiceMessage(User user, String path, String duration) {
        String chatId = user.getUid();
        Message message = new Message();
        String phone = UserSession.currentUserPhone();
        // Unlike audio, the recording at path is used in place without copying, and extra holds
        // the duration string exactly as passed.
        message.setLocalPath(path);
        message.setType(11);
        message.setSenderId(UserSession.currentUid());
        message.setReceiverId(chatId);
        message.setTimestamp(String.valueOf(new Date().getTime()));
        message.setChatId(chatId);
        message.setStatus(0);
        message.setFlag(1);
        message.setOwnerPhone(phone);
        message.setExtra(duration);
        if (user.isGroupBool())
            message.setGroup(true);
        return message;
    }

    private static Message createFileMessage(User user, String path) {
        String chatId = user.getUid();
        File file = new File(path);
        Message message = new Message();

        String ownerPhone = UserSession.currentUserPhone();
        // The stored file name comes from MediaUtils.getFileName(path), whatever the variable is
        // called, and the file itself stays at path.
        String mimeType = MediaUtils.getFileName(path);
        String fileSize = MediaUtils.formatSize(file.length(), true);
        message.setLocalPath(path);
        message.setType(13);
        message.setSenderId(UserSession.currentUid());
        message.setReceiverId(chatId);
        message.setTimestamp(String.valueOf(new Date().getTime()));
        message.setChatId(chatId);
        message.setStatus(0);
        message.setFlag(1);
        message.setOwnerPhone(ownerPhone);
        message.setFileSize(fileSize);
        message.setFileName(mimeType);

        if (user.isGroupBool())
            message.setGroup(true);
        return message;
    }


    private static List<Message> createContactMessages(List<ContactModel> contactModels, User user) {
        List<Message> contactMessages = new ArrayList<>();
        String chatId = user.getUid();
        // Creates one message per contact, all in the same chat. The timestamp is read inside the
        // loop, so each message gets its own value.
        for (ContactModel contactModel : contactModels) {
            String phone = UserSession.currentUserPhone();
            Message contactMessage = new Message();
            contactMessage.setSenderId(UserSession.currentUid());
            contactMessage.setContent(contactModel.getName());
            contactMessage.setReceiverId(chatId);
            contactMessage.setChatId(chatId);
            // Like text and location messages, contacts get no flag, local path or file size.
            contactMessage.setType(16);
            contactMessage.setTimestamp(String.valueOf(new Date().getTime()));
            contactMessage.setStatus(0);
            contactMessage.setOwnerPhone(phone);
            if (user.isGroupBool())
                contactMessage.setGroup(true);

            // The numbers are copied into a new ArrayList before being wrapped with the name, so
            // later changes to the ContactModel's collection don't reach the message.
            RealmStringSet realmStringSet = new RealmStringSet(contactModel.getName(), new ArrayList<>(contactModel.getNumbers()));
            contactMessage.setContacts(realmStringSet);

            contactMessages.add(contactMessage);


        }
        return contactMessages;
    }


    private static Message createTextMessage(User user, String messageText) {
        String chatId = user.getUid();
        String phone = UserSession.currentUserPhone();

        // A text message carries only content and ids; no flag, file or local path is set.
        Message message = new Message();
        message.setSenderId(UserSession.currentUid());
        message.setContent(messageText);
        message.setReceiverId(chatId);
        message.setChatId(chatId);
        message.setType(1);
        message.setTimestamp(String.valueOf(new Date().getTime()));
        message.setStatus(0);
        message.setOwnerPhone(phone);
        if (user.isGroupBool())
            message.setGroup(true);

        return message;
    }

    private static Message createPhotoMessage(User user, String data, boolean isGif) {
        Message message = new Message();
        String phone = UserSession.currentUserPhone();
        String chatId = user.getUid();
        // The destination is always a fresh type-2 media file, whatever the source format.
        File destinationFile = FileUtils.createMediaFile(2);

        // A source whose extension equals "gif" exactly is copied byte for byte, and a failed copy
        // returns null. Any other extension, including "GIF", goes through
        // ImageUtils.compressImage into the same destination.
        if (MediaUtils.getExtension(data).equals("gif")) {
            try {
                FileCopier.copy(data, destinationFile);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        } else {
            ImageUtils.compressImage(data, destinationFile);

        }

        // isGif is independent of the extension check. When it is set, the source file is deleted
        // after the copy or compression, leaving only the destination.
        if (isGif)
            FileCopier.deleteFile(data);

        // From here on, data names the destination, so the local path, size and thumbnail all
        // describe the new file.
        data = destinationFile.getPath();

        String fileSize = MediaUtils.formatSize(destinationFile.length(), true);

        message.setLocalPath(data);
        // The thumbnail is encoded from the destination file and stored through setThumbnail.
        String encodedCaption = ImageUtils.encodeFileThumbnail(data, true);


        //This IS A Photo Message
        message.setType(2);
        message.setSenderId(UserSession.currentUid());
        message.setReceiverId(chatId);
        message.setTimestamp(String.valueOf(new Date().getTime()));
        message.setChatId(chatId);
        message.setStatus(0);

        message.setFlag(1);
        message.setOwnerPhone(phone);
        message.setThumbnail(encodedCaption);
        message.setFileSize(fileSize);
        if (user.isGroupBool())
            message.setGroup(true);
        return message;
    }


    private static Message createLocationMessage(User user, Place place) {
        String chatId = user.getUid();

        Message message = new Message();
        String phone = UserSession.currentUserPhone();
        // The place name becomes the content and is also passed to RealmAttachment, together with
        // the address and coordinates. Both getName() and getAddress() are converted with
        // toString(), so neither may be null.
        String address = place.getName().toString();
        String addressPlace = place.getAddress().toString();
        LatLng latLng = place.getLatLng();

        message.setSenderId(UserSession.currentUid());
        message.setContent(address);
        message.setReceiverId(chatId);
        message.setChatId(chatId);
        message.setType(18);
        message.setTimestamp(String.valueOf(new Date().getTime()));
        message.setStatus(0);
        message.setOwnerPhone(phone);

        RealmAttachment location = new RealmAttachment(latLng.latitude, latLng.longitude,
                addressPlace, address);
        message.setLocation(location);
        if (user.isGroupBool())
            message.setGroup(true);

        return message;
    }

    private static Message createVideoMessage(Context context, User user, String localPath) {

        Message videoMessage = new Message();
        String phone = UserSession.currentUserPhone();
        // The video is not copied; the message keeps localPath and measures its size there.
        String fileSize = MediaUtils.formatSize(new File(localPath).length(), true);

        String chatId = user.getUid();

        // One decoded bitmap feeds both the thumbnail and the blurhash.
        Bitmap bitmap = ImageUtils.decodeBitmap(localPath);
        String encodedThumb = ImageUtils.encodeThumbnail(bitmap);
        String encodedBlurhash = ImageUtils.encodeBlurHash(bitmap);
        videoMessage.setLocalPath(localPath);
        videoMessage.setThumbnail(encodedThumb);
        videoMessage.setBlurHash(encodedBlurhash);
        videoMessage.setFileSize(fileSize);
        // This is the only use of context; build passes whatever setContext supplied. The duration
        // string goes into extra.
        String duration = MediaUtils.getDuration(context, localPath);
        videoMessage.setExtra(duration);
        videoMessage.setType(5);
        videoMessage.setSenderId(UserSession.currentUid());
        videoMessage.setReceiverId(chatId);
        videoMessage.setTimestamp(String.valueOf(new Date().getTime()));
        videoMessage.setChatId(chatId);
        videoMessage.setStatus(0);
        videoMessage.setFlag(1);
        videoMessage.setOwnerPhone(phone);
        if (user.isGroupBool())
            videoMessage.setGroup(true);


        return videoMessage;
    }

    public static Message forwardMessage(Message message, final User user, String currentUid) {
        //copy message to avoid updating orignal Message Object
        Message messageCopy = message.duplicate();
        // set Owner Phone
        String phone = UserSession.currentUserPhone();
        // The owner phone comes from the current session, not from the forwarded message.
        messageCopy.setOwnerPhone(phone);
        //update timestamp
        messageCopy.setTimestamp(String.valueOf(new Date().getTime()));
        //set it as a sent
        messageCopy.setSent(true);
        //update sender,and receiver id,chat id
        messageCopy.setSenderId(currentUid);
        messageCopy.setReceiverId(user.getUid());
        messageCopy.setChatId(user.getUid());
        // The type goes through MessageTypeUtils.convert before it is used below to choose the
        // media file for the clone.
        messageCopy.setType(MessageTypeUtils.convert(messageCopy.getType()));
        // reset message status
        messageCopy.setStatus(0);
        // setGroup takes the target's value either way, so forwarding into a single chat clears
        // it, whereas the create methods only ever set it to true.
        messageCopy.setGroup(user.isGroupBool());

        // Only messages with a local file get a clone, and the clone file is created for the
        // converted type. If the copy throws, the error is logged and the copy keeps the original
        // path; it is still saved and sent.
        if (messageCopy.getLocalPath() != null) {
            //clone file


            File cloneFile = FileUtils.createMediaFile(messageCopy.getType());
            try {
                FileCopier.copy(messageCopy.getLocalPath(), cloneFile);
                messageCopy.setLocalPath(cloneFile.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Saving comes before sending here, the same order used on every path in this class.
        LocalDatabase.getInstance().save(messageCopy);
        LocalDatabase.getInstance().send(messageCopy, user);

        return messageCopy;

    }


    /**
     * Collects the inputs for build() or buildAll(), and which setters matter depends on the type.
     * Type 1 needs text. Types 2, 5, 9, 11 and 13 need a path. Type 5 also needs context, 9 and 11
     * need extra, and 2 reads setGif. Type 18 needs a location, and buildAll needs contacts.
     */
    public static class MessageBuilder {
        private User user;
        private int messageType;
        private String messageText;
        private String path;
        private List<ContactModel> contactModels;
        private Context context;
        private boolean isGifList;

        private Place place;
        private String extra;

        public MessageBuilder(User user, int messageType) {
            this.user = user;
            this.messageType = messageType;
        }

        /**
         * The quoted message is optional; when it is set, each built message gets a RealmMessage
         * made from it.
         */
        private Message quotedMessage;

        public MessageBuilder setContext(Context context) {
            this.context = context;
            return this;
        }


        public MessageBuilder setLocation(Place place) {
            this.place = place;
            return this;
        }


        public MessageBuilder setQuotedMessage(Message quotedMessage) {
            this.quotedMessage = quotedMessage;
            return this;
        }


        /**
         * The value is stored as extra: the audio name for type 9 and the duration for type 11.
         */
        public MessageBuilder setExtra(String duration) {
            this.extra = duration;
            return this;
        }


        public MessageBuilder setContacts(List<ContactModel> contactModelList) {
            this.contactModels = contactModelList;
            return this;
        }

        public MessageBuilder setGif(boolean isGifList) {
            this.isGifList = isGifList;
            return this;
        }


        public MessageBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public MessageBuilder setText(String messageText) {
            this.messageText = messageText;
            return this;
        }


        /**
         * Creates the message for the type and attaches the quote. It fans out to broadcast
         * members when needed, then saves and sends. A type outside the switch, or a media file
         * that can't be copied, builds nothing and returns null.
         */
        public Message build() {
            Message message = null;

            // Type 16 has no case here, so contact messages must go through buildAll.
            switch (messageType) {

                case 1:
                    message = createTextMessage(user, messageText);
                    break;
                case 2:
                    message = createPhotoMessage(user, path, isGifList);
                    break;
                case 5:
                    message = createVideoMessage(context, user, path);
                    break;
                case 9:
                    message = createAudioMessage(user, path, extra);
                    break;
                case 13:
                    message = createFileMessage(user, path);
                    break;
                case 18:
                    message = createLocationMessage(user, place);
                    break;

                case 11:
                    message = createVoiceMessage(user, path, extra);
                    break;


            }

            // The quote is attached before the fan-out, so every broadcast duplicate is made from
            // a message that already has it.
            if (message != null && quotedMessage != null) {
                RealmMessage realmQuotedMessage = RealmMessage.fromMessage(quotedMessage);
                message.setQuotedMessage(realmQuotedMessage);
            }

            if (message == null)
                return null;

            // For a broadcast, each member gets a duplicate with chat and receiver ids set to that
            // member's uid, saved and sent to that member. The original is then also saved and
            // sent to the broadcast user below. For example, a broadcast of 3 members gives 4
            // saves and 4 sends.
            if (user.isBroadcastBool()) {
                message.setBroadcast(true);
                List<User> broadcastUsers = user.getBroadcast().getUsers();
                //send the same message to every user in this broadcast
                for (User broadcastUser : broadcastUsers) {
                    //duplicate the same message
                    Message duplicateMessage = message.duplicate();
                    //set the chat Id and receiver Id
                    duplicateMessage.setChatId(broadcastUser.getUid());
                    duplicateMessage.setReceiverId(broadcastUser.getUid());
                    //set owner phone
                    duplicateMessage.setOwnerPhone(message.getOwnerPhone());
                    LocalDatabase.getInstance().save(duplicateMessage);
                    //send it
                    LocalDatabase.getInstance().send(duplicateMessage, broadcastUser);


                }

            }

            LocalDatabase.getInstance().save(message);
            LocalDatabase.getInstance().send(message, user);

            return message;
        }

        public List<Message> buildAll() {
            // contactModels must have been set, because a for-each over null throws
            // NullPointerException. An empty list saves and sends nothing and returns an empty
            // list.
            List<Message> messages = createContactMessages(contactModels, user);
            for (Message message : messages) {
                if (quotedMessage != null) {
                    // A separate RealmMessage is made from the quote for each contact message.
                    RealmMessage realmQuotedMessage = RealmMessage.fromMessage(quotedMessage);
                    message.setQuotedMessage(realmQuotedMessage);
                }

                LocalDatabase.getInstance().save(message);
                LocalDatabase.getInstance().send(message, user);

            }


            return messages;

        }
    }


}
